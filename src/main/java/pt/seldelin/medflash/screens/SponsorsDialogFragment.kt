/*
 * Shows a non-cancelable dialog with a sponsor image. onStart sizes the window for a tablet or a
 * phone. onCreateView wires the close icon and loads the image with Glide when the view model
 * holds exactly one sponsor.
 */
package pt.seldelin.medflash.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import pt.seldelin.medflash.base.BaseDialogFragment
import pt.seldelin.medflash.databinding.FragmentDialogSponsorBinding
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.utilities.extensions.dpToPx
import pt.seldelin.medflash.viewmodels.MainViewModel

class SponsorsDialogFragment : BaseDialogFragment() {

    /**
     * Scoped to this dialog itself, so currentSponsors and isTablet come from this dialog's own
     * MainViewModel instance.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(this, InjectorUtils.provideMainViewModelFactory(requireContext()))
            .get(MainViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps do not close the dialog, so only the close icon dismisses
        // it.
        dialog?.setCancelable(false)

        // Sizing happens in onStart, once the dialog window exists. Tablets get a fixed width of
        // 600 dp, and phones get the full width.
        if (mainViewModel.isTablet) {
          dialog?.window?.setLayout(600.dpToPx(), WindowManager.LayoutParams.WRAP_CONTENT)
        } else {
          dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentDialogSponsorBinding.inflate(inflater)

        binding.imageViewClose.setOnClickListener {
            dismiss()
        }

        val sponsors = mainViewModel.currentSponsors

        // With zero, null or more than one sponsor, the image view keeps its inflated content.
        if (sponsors != null && sponsors.size == 1) {
            Glide.with(requireContext())
                .load(sponsors.first())
                .into(binding.imageViewSponsor)
        }

        return binding.root
    }
}
