package pt.seldelin.medflash

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog

/** Taps an item of the bottom navigation bar, as a user would, and lets the app run. */
fun tapTab(itemId: Int) = AppDriver.click(itemId)

/** The row at [position] of the shown list [listId], scrolled into view and laid out. */
fun row(listId: Int, position: Int): View = AppDriver.view<RecyclerView>(listId).row(position)

fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    AppDriver.settle()
    return findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("No row $position")
}

/** The dialog the app showed last, while it still shows. */
fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: throw AssertionError("No dialog shows")

/** Presses a button (e.g. DialogInterface.BUTTON_POSITIVE) of the alert the app showed last. */
fun pressDialogButton(which: Int) {
    when (val dialog = latestDialog()) {
        is AlertDialog -> dialog.getButton(which)
        else -> (dialog as android.app.AlertDialog).getButton(which)
    }.performClick()
    AppDriver.settle()
}

/** Picks the item at [index] of the single-choice list the app showed last. */
fun chooseInDialog(index: Int) {
    val list = (latestDialog() as AlertDialog).listView
    list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
    AppDriver.settle()
}
