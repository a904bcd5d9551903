/*
 * A DialogFragment that builds an AlertDialog from a message, three optional button texts and
 * their click callbacks. All of these are held in plain fields that callers fill through the
 * setters before showing. onCreateDialog reads the fields each time the dialog is created, so a
 * setter call only takes effect if it comes before show. The show override skips the call while
 * the fragment is added, so repeated show calls on the shared instance do not add it twice.
 */
package pt.seldelin.medflash.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Message with up to three buttons; a button whose text is null is not shown. One instance is
 * reused, so the texts are read when it is shown.
 */
class AlertDialogFragment : DialogFragment() {

    private var message: CharSequence? = null
    private var positiveButtonText: CharSequence? = null
    private var negativeButtonText: CharSequence? = null
    private var neutralButtonText: CharSequence? = null
    private var onPositiveClick: (() -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null
    private var onNeutralClick: (() -> Unit)? = null

    fun setMessage(message: CharSequence?) {
        this.message = message
    }

    fun setPositiveButtonText(text: CharSequence?) {
        positiveButtonText = text
    }

    fun setNegativeButtonText(text: CharSequence?) {
        negativeButtonText = text
    }

    fun setNeutralButtonText(text: CharSequence?) {
        neutralButtonText = text
    }

    fun setOnPositiveClick(listener: (() -> Unit)?) {
        onPositiveClick = listener
    }

    fun setOnNegativeClick(listener: (() -> Unit)?) {
        onNegativeClick = listener
    }

    fun setOnNeutralClick(listener: (() -> Unit)?) {
        onNeutralClick = listener
    }

    /**
     * AlertDialog.Builder leaves out a button whose text is null. A button without a callback
     * still closes the dialog when tapped.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> onPositiveClick?.invoke() }
            .setNegativeButton(negativeButtonText) { _, _ -> onNegativeClick?.invoke() }
            .setNeutralButton(neutralButtonText) { _, _ -> onNeutralClick?.invoke() }
            .create()

    /**
     * isAdded stays true from the show transaction until the dialog is dismissed, so a second show
     * in that time does nothing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) super.show(manager, tag)
    }
}
