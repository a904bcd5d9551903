/*
 * An AlertDialog with a message and a single neutral button, built from fields set beforehand. A
 * tap on the button runs the stored callback, and then the dialog closes. show does nothing while
 * the fragment is already added.
 */
package pt.seldelin.medflash.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Error message with one button. One instance is reused, so the texts are read when it is shown.
 */
class ErrorDialogFragment : DialogFragment() {

    private var message: String? = null
    private var neutralButtonText: String? = null
    private var onNeutralButtonClick: (() -> Unit)? = null

    fun setMessage(message: String) {
        this.message = message
    }

    fun setNeutralButtonText(text: String) {
        neutralButtonText = text
    }

    fun setOnNeutralButtonClick(listener: () -> Unit) {
        onNeutralButtonClick = listener
    }

    /**
     * The dialog is built again on each show from the current fields, so a reused instance shows
     * the latest message and button text.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setNeutralButton(neutralButtonText) { _, _ -> onNeutralButtonClick?.invoke() }
            .create()

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) super.show(manager, tag)
    }
}
