/*
 * Shows the introduction as pages in a pager, with a dots indicator and one button. The button
 * steps forward page by page. On the last page it records that the introduction was shown and
 * navigates to the tab content destination. A local position counter decides whether the button
 * reads next or finish and what a click does. Both the page-change listener and the button's own
 * click keep that counter up to date.
 */
package pt.seldelin.medflash.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import pt.seldelin.medflash.NavMainDirections
import pt.seldelin.medflash.R
import pt.seldelin.medflash.adapters.IntroductionPagerAdapter
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.databinding.FragmentIntroductionViewPagerBinding
import pt.seldelin.medflash.utilities.extensions.navigateTo

class IntroductionViewPagerFragment : Fragment() {

    /* Overrides */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentIntroductionViewPagerBinding.inflate(inflater)

        // Four addScreen calls follow, one per page; the order of the calls is the order of the
        // pages.
        val adapter = IntroductionPagerAdapter(childFragmentManager)
        val title1 = getString(R.string.screen_introduction_title1)
        val description1 = getString(R.string.screen_introduction_description1)
        adapter.addScreen(R.drawable.ic_introduction_page_1, title1, description1)
        val title2 = getString(R.string.screen_introduction_title2)
        val description2 = getString(R.string.screen_introduction_description2)
        adapter.addScreen(R.drawable.ic_introduction_page_2, title2, description2)
        val title3 = getString(R.string.screen_introduction_title3)
        val description3 = getString(R.string.screen_introduction_description3)
        adapter.addScreen(R.drawable.ic_introduction_page_3, title3, description3)
        val title4 = getString(R.string.screen_introduction_title4)
        val description4 = getString(R.string.screen_introduction_description4)
        adapter.addScreen(R.drawable.ic_introduction_page_4, title4, description4)

        binding.viewPager.adapter = adapter

        // The dots only reflect the current page, so swipes and the button are the only ways to
        // change it.
        binding.dotsIndicator.dotsClickable = false
        binding.dotsIndicator.setViewPager(binding.viewPager)

        // Holds the shown page for the button's last-page check. Both swipes, through
        // onPageSelected, and the button's increment write to it.
        var adapterPosition = 0
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageSelected(position: Int) {
                adapterPosition = position
                // For example, with four pages count - 1 is 3, so the button reads finish on
                // position 3 and next on positions 0 to 2.
                binding.buttonNext.text = if (adapterPosition == adapter.count - 1) {
                    getString(R.string.button_finish)
                } else {
                    getString(R.string.button_next)
                }
            }
        })

        binding.buttonNext.setOnClickListener {
            if (adapterPosition == adapter.count - 1)  {
                // This branch is reached only from the last page. The flag is stored before
                // navigation leaves this screen.
                MedFlashPreferences(requireContext()).didShowIntroduction = true
                navigateTo(NavMainDirections.actionGlobalTabContentFragment())
            } else {
                // The pre-increment moves the counter and the pager together. Changing currentItem
                // also fires onPageSelected, which writes the same value and updates the button
                // text.
                binding.viewPager.currentItem = ++adapterPosition
            }
        }

        return binding.root
    }
}
