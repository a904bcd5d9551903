package pt.seldelin.medflash.screens.tabcontent

import android.os.Handler
import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import pt.seldelin.medflash.utilities.extensions.toPx

/**
 * Runs one step of a scripted swipe per call. The counter, offset and event refs are shared with
 * the caller, and each step reposts itself.
 */
class SwipeStepRunnable(
    private val i: Ref.IntRef,
    private val fragment: CategoryFragment,
    private val amountToMove: Ref.IntRef,
    private val handler: Handler,
    private val event: Ref.ObjectRef<MotionEvent>,
    private val downTime: Long,
) : Runnable {

    override fun run() {
        when {
            // Steps 0–19 raise the offset by 10 each run. Starting from 0, it reaches 200 after
            // this phase.
            i.element in 0 until 20 -> {
                if (fragment.binding.recyclerView == null) {
                    fragment.cancelSwipeAnimation()
                    // Returns before the counter is incremented and without reposting, which ends
                    // the sequence.
                    return
                } else {
                    // Runs only while resumed, so the offset read inside may already be ahead of
                    // this step's value.
                    fragment.lifecycleScope.launchWhenResumed {
                        event.element = MotionEvent.obtain(
                            downTime,
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_MOVE,
                            // Recycler view X, with added movement (pixels)
                            (fragment.binding.recyclerView.x + 1) + amountToMove.element.toPx(fragment.requireContext()),
                            // Recycler view Y
                            fragment.binding.recyclerView.y + 1,
                            0,
                        )
                        fragment.binding.recyclerView.dispatchTouchEvent(event.element)
                        event.element.recycle()
                    }
                    amountToMove.element = amountToMove.element + 10
                    // Reposts after about 1 ms. Once i reaches 51 no branch matches, nothing
                    // reposts, and the swipe stops.
                    handler.postDelayed(this, 1)
                }
            }
            // Steps 20–29 keep the offset fixed, added to X as in the other steps.
            i.element in 20 until 30 -> {
                if (fragment.binding.recyclerView == null) {
                    fragment.cancelSwipeAnimation()
                    return
                } else {
                    fragment.lifecycleScope.launchWhenResumed {
                        event.element = MotionEvent.obtain(
                            downTime,
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_MOVE,
                            // Recycler view X, with added movement (pixels)
                            (fragment.binding.recyclerView.x + 1) + amountToMove.element.toPx(fragment.requireContext()),
                            // Recycler view Y
                            fragment.binding.recyclerView.y + 1,
                            0,
                        )
                        fragment.binding.recyclerView.dispatchTouchEvent(event.element)
                        event.element.recycle()
                    }
                    handler.postDelayed(this, 1)
                }
            }
            // Steps 30–50 are 21 runs of −10. From 200 the offset ends at −10.
            i.element in 30 until 51 -> {
                // Move back towards the original position
                if (fragment.binding.recyclerView == null) {
                    fragment.cancelSwipeAnimation()
                    return
                } else {
                    // Make the action happen and recycle the touch event once it is done
                    fragment.lifecycleScope.launchWhenResumed {
                        event.element = MotionEvent.obtain(
                            // Event start down time
                            downTime,
                            // Now in time
                            SystemClock.uptimeMillis(),
                            // Move gesture
                            MotionEvent.ACTION_MOVE,
                            // Recycler view X, with the remaining movement (pixels)
                            (fragment.binding.recyclerView.x + 1) + amountToMove.element.toPx(fragment.requireContext()),
                            // Recycler view Y
                            fragment.binding.recyclerView.y + 1,
                            0,
                        )

                        fragment.binding.recyclerView.dispatchTouchEvent(event.element)
                        event.element.recycle()
                    }
                    // Step back by 10dp
                    amountToMove.element = amountToMove.element - 10
                    handler.postDelayed(this, 1)
                }
            }
        }
        // Keep track of where we are in the animation
        i.element++
    }
}
