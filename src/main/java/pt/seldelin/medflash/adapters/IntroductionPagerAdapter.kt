/*
 * Holds intro screens in the order they are added and builds one IntroductionFragment per page
 * from each stored image, title and description.
 */
package pt.seldelin.medflash.adapters

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import pt.seldelin.medflash.screens.IntroductionFragment

class IntroductionPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Each entry is [imageResId, title, description]. getItem reads the values back by index and
     * cast, so this order must stay the same.
     */
    private val items = mutableListOf<List<Any>>()

    fun addScreen(@DrawableRes imageResId: Int, title: String, description: String) {
        items.add(listOf(imageResId, title, description))
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): IntroductionFragment {
        return IntroductionFragment.newInstance(items[position][0] as Int, items[position][1] as String, items[position][2] as String)
    }

    override fun getCount() = items.size
}
