package pt.seldelin.medflash.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import pt.seldelin.medflash.databinding.DialogFragmentReportBinding

/**
 * Text box for a report or feedback. Send hands the text to the listener and closes the dialog;
 * the close button only closes it.
 */
class ReportDialogFragment : DialogFragment() {

    private var onSendButtonPressed: ((String) -> Unit)? = null

    fun setOnSendButtonPressed(listener: (String) -> Unit) {
        onSendButtonPressed = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentReportBinding.inflate(inflater, container, false)
        binding.buttonClose.setOnClickListener { dismiss() }
        binding.buttonSend.setOnClickListener {
            onSendButtonPressed?.invoke(binding.editTextDescription.text.toString())
            dismiss()
        }
        return binding.root
    }
}
