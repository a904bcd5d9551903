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
     * Stays empty unless set through newInstance's arguments.
     */
    private var title = ""
    private var description = ""

    /* Overrides */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentIntroductionBinding.inflate(inflater)

        // The arguments outlive the instance, so a page the framework recreates shows them too.
        arguments?.let {
            this.imageResId = it.getInt(KEY_IMAGE_RES_ID)
            this.title = it.getString(KEY_TITLE, "")
            this.description = it.getString(KEY_DESCRIPTION, "")
        }

        binding.imageView.setImageResource(this.imageResId)
        binding.textViewTitle.text = this.title
        binding.textViewDescription.text = this.description

        return binding.root
    }

    /* Actions */

    companion object {
        private const val KEY_IMAGE_RES_ID = "imageResId"
        private const val KEY_TITLE = "title"
        private const val KEY_DESCRIPTION = "description"

        /**
         * Values go into the arguments bundle, which the framework keeps when it recreates the page.
         */
        fun newInstance(imageResId: Int, title: String, description: String): IntroductionFragment {
            val fragment = IntroductionFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_IMAGE_RES_ID, imageResId)
                putString(KEY_TITLE, title)
                putString(KEY_DESCRIPTION, description)
            }
            return fragment
        }
    }
}
