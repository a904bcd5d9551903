package pt.seldelin.medflash.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pt.seldelin.medflash.databinding.FragmentIntroductionBinding

class IntroductionFragment : Fragment() {

    /* Properties */

    private var imageResId = 0
    /**
     * Stays empty unless set through newInstance.
     */
    private var title = ""
    private var description = ""

    /* Overrides */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentIntroductionBinding.inflate(inflater)

        binding.imageView.setImageResource(this.imageResId)
        binding.textViewTitle.text = this.title
        binding.textViewDescription.text = this.description

        return binding.root
    }

    /* Actions */

    companion object {
        /**
         * Values go into plain fields rather than an arguments bundle, so they exist only on this
         * instance.
         */
        fun newInstance(imageResId: Int, title: String, description: String): IntroductionFragment {
            val fragment = IntroductionFragment()
            fragment.imageResId = imageResId
            fragment.title = title
            fragment.description = description
            return fragment
        }
    }
}
