/*
 * Fakes a short horizontal drag on the category list by feeding synthetic ACTION_MOVE events to
 * the RecyclerView, one step per handler post. The caller owns the shared Ref holders: index
 * counts the steps, amountToMove holds the offset from the right edge, and event keeps the last
 * event built. The runnable reposts itself through the handler until index passes 50, then stops.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Handler
import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import pt.seldelin.medflash.utilities.extensions.toPx

/**
 * This class implements [Runnable] to trigger a horizontal re-draw of the
 * recycler view's item's. It just makes a pequeniño loop to slide the items a bit.
 */
class SwipeAnimationRunnable(
        private val index: Ref.IntRef,
        private val fragment: CategoryFragment,
        private val handler: Handler,
        private val event: Ref.ObjectRef<MotionEvent>,
        private val downTime: Long,
        private val amountToMove: Ref.IntRef,
    ) : Runnable {

    /**
     * index picks the phase: steps 0–19 move further in, steps 20–29 hold still and steps 30–50
     * move back out. If amountToMove starts at 0 and every launched block runs, it climbs to 200
     * after 20 steps, stays at 200 for 10 steps and ends at -10 after 21 more.
     */
    override fun run() {
        // On a null list the animation is cancelled and the method returns before index is
        // incremented.
        if (index.element in 0..19) {
            if (fragment.binding.recyclerView == null) {
                fragment.cancelSwipeAnimation()
                return
            }

            // The block only runs while the fragment is resumed, so the event dispatch and the
            // amountToMove change can lag behind the index increment at the bottom of the method.
            fragment.lifecycleScope.launchWhenResumed {
                val uptimeMillis: Long = SystemClock.uptimeMillis()
                // x is measured from one pixel inside the right edge and moves left by
                // amountToMove after toPx converts it with the fragment's context.
                val x = fragment.binding.recyclerView.width.toFloat() - 1 - amountToMove.element.toPx(fragment.requireContext())

                // Every event reuses the caller's downTime, so the RecyclerView sees a single
                // ongoing gesture rather than new touches.
                event.element =
                    MotionEvent.obtain(
                        downTime,
                        uptimeMillis,
                        MotionEvent.ACTION_MOVE,
                        x,
                        fragment.binding.recyclerView.y + 1,
                        0
                    )
                fragment.binding.recyclerView.dispatchTouchEvent(event.element)
                // The event goes back to the pool once dispatched, and no other step reads
                // event.element.
                event.element?.recycle()
                amountToMove.element += 10
            }

            // Reposting with a 1 ms delay keeps the loop going; each phase reposts in the same
            // way.
            handler.postDelayed(this, 1L)
        } else if (index.element in 20..29) {
            if (fragment.binding.recyclerView == null) {
                fragment.cancelSwipeAnimation()
                return
            }

            fragment.lifecycleScope.launchWhenResumed {
                val uptimeMillis: Long = SystemClock.uptimeMillis()
                val x = fragment.binding.recyclerView.width.toFloat() - 1 - amountToMove.element.toPx(fragment.requireContext())

                event.element =
                    MotionEvent.obtain(
                        downTime,
                        uptimeMillis,
                        MotionEvent.ACTION_MOVE,
                        x,
                        fragment.binding.recyclerView.y + 1,
                        0
                    )
                fragment.binding.recyclerView.dispatchTouchEvent(event.element)
                event.element?.recycle()
            }

            handler.postDelayed(this, 1L)
        } else if (index.element in 30..50) {
            if (fragment.binding.recyclerView == null) {
                fragment.cancelSwipeAnimation()
                return
            }

            fragment.lifecycleScope.launchWhenResumed {
                val uptimeMillis: Long = SystemClock.uptimeMillis()
                val x = fragment.binding.recyclerView.width.toFloat() - 1 - amountToMove.element.toPx(fragment.requireContext())

                event.element =
                    MotionEvent.obtain(
                        downTime,
                        uptimeMillis,
                        MotionEvent.ACTION_MOVE,
                        x,
                        fragment.binding.recyclerView.y + 1,
                        0
                    )
                fragment.binding.recyclerView.dispatchTouchEvent(event.element)
                event.element?.recycle()
                // This lowers the offset by the same 10 the first phase added, so the drag heads
                // back toward the right edge.
                amountToMove.element -= 10
            }

            handler.postDelayed(this, 1L)
        }

        // Runs after every branch and also after index passes 50.
        index.element++
    }
}
