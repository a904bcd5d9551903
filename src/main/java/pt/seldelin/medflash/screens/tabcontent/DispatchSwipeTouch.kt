/*
 * Feeds the touch event held in the shared reference to the fragment's recycler view.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.view.MotionEvent
import kotlin.jvm.internal.Ref

fun dispatchSwipeTouch(
    fragment: CategoryFragment,
    event: Ref.ObjectRef<MotionEvent>,
) {
    fragment.binding.recyclerView.dispatchTouchEvent(event.element)
}
