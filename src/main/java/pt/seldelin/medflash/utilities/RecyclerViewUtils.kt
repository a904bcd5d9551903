/*
 * Supplies ItemDecoration classes that add spacing around RecyclerView items. Each getItemOffsets
 * call converts the configured sizes with toPx using the item view's context and writes them into
 * outRect. The linear variant treats adapter position 0 specially. The grid variant halves the
 * inner gaps between neighbouring cells and rows, so two adjacent halves add up to one full gap
 * while the outer edges keep the full size.
 */
package pt.seldelin.medflash.utilities

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import pt.seldelin.medflash.utilities.extensions.toPx

object RecyclerViewUtils {
    /**
     * Every side defaults to 8, and toPx converts each value before it is written into outRect.
     */
    class LinearLayoutSpacingDecoration(
        private val isOrientationVertical: Boolean = true,
        private val top: Int = 8,
        private val left: Int = 8,
        private val right: Int = 8,
        private val bottom: Int = 8
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // In vertical mode, position 0 gets no top offset, while every other position gets all
            // four sides.
            if (isOrientationVertical) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = left.toPx(view.context)
                    outRect.right = right.toPx(view.context)
                    outRect.bottom = bottom.toPx(view.context)
                } else {
                    outRect.top = top.toPx(view.context)
                    outRect.left = left.toPx(view.context)
                    outRect.right = right.toPx(view.context)
                    outRect.bottom = bottom.toPx(view.context)
                }
            } else {
                // In horizontal mode, only position 0 gets a left offset; every item gets top,
                // right and bottom.
                outRect.top = top.toPx(view.context)
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = left.toPx(view.context)
                }
                outRect.right = right.toPx(view.context)
                outRect.bottom = bottom.toPx(view.context)
            }
        }
    }

    class GridLayoutSpacingDecoration(
        private val spanCount: Int,
        private val top: Int = 8,
        private val left: Int = 8,
        private val right: Int = 8,
        private val bottom: Int = 8
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Reads the total from the attached adapter to find the last row; the !! requires that
            // an adapter is set.
            val itemCount = parent.adapter?.itemCount!!
            val position = parent.getChildAdapterPosition(view)

            // With spanCount 1 every position is both first and last in its row, so it gets the
            // full left and the full right.
            val isFirstInRow = position % spanCount == 0
            val isLastInRow = position % spanCount == spanCount - 1

            if (isFirstInRow) {
                outRect.left = left.toPx(view.context)
                // Example with left and right of 8 and spanCount 3: column 0 gets left 8 and right
                // 4, column 1 gets 4 and 4, and column 2 gets 4 and 8. Integer division truncates
                // odd values, so 7 halves to 3.
                outRect.right = (if (isLastInRow) right else right / 2).toPx(view.context)
            } else if (isLastInRow) {
                outRect.left = (left / 2).toPx(view.context)
                outRect.right = right.toPx(view.context)
            } else {
                outRect.left = (left / 2).toPx(view.context)
                outRect.right = (right / 2).toPx(view.context)
            }

            val isFirstRow = position < spanCount
            // The last row is the row of the final position. For example, with 10 items and
            // spanCount 3, that is position 9 alone.
            val isLastRow = position / spanCount == (itemCount - 1) / spanCount

            // The first-row case is checked before the last-row case, so when all items fit in one
            // row they get the full top but only half the bottom.
            if (isFirstRow) {
                outRect.top = top.toPx(view.context)
                outRect.bottom = (bottom / 2).toPx(view.context)
            } else if (isLastRow) {
                outRect.top = (top / 2).toPx(view.context)
                outRect.bottom = bottom.toPx(view.context)
            } else {
                outRect.top = (top / 2).toPx(view.context)
                outRect.bottom = (bottom / 2).toPx(view.context)
            }
        }
    }
}
