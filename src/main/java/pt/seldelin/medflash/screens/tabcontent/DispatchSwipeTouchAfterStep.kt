/*
 * Reads the reference at call time, so the recycler view gets whichever event was stored last.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.view.MotionEvent
import kotlin.jvm.internal.Ref

fun dispatchSwipeTouchAfterStep(
    fragment: CategoryFragment,
    event: Ref.ObjectRef<MotionEvent>,
) {
    fragment.binding.recyclerView.dispatchTouchEvent(event.element)
}
