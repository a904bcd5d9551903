package pt.seldelin.medflash.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import pt.seldelin.medflash.databinding.DialogFragmentRecoverPasswordBinding

/**
 * Asks for the e-mail whose password is to be recovered; Send hands it to the listener and closes
 * the dialog.
 */
class RecoverPasswordDialogFragment : DialogFragment() {

    private var onSendButtonPressed: ((String) -> Unit)? = null

    fun setOnSendButtonPressed(listener: (String) -> Unit) {
        onSendButtonPressed = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentRecoverPasswordBinding.inflate(inflater, container, false)
        binding.buttonSend.setOnClickListener {
            onSendButtonPressed?.invoke(binding.editTextDescription.text.toString().trim())
            dismiss()
        }
        return binding.root
    }
}
