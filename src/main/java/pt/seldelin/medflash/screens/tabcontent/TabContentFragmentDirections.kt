/*
 * Builds the NavDirections for every route out of the tab content screen. One local action goes to
 * exam preparation and carries a learning module id in its Bundle. The other methods pass their
 * arguments unchanged to NavMainDirections for the global tab and module routes. The private
 * constructor leaves the companion methods as the only entry points.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import androidx.navigation.NavDirections
import pt.seldelin.medflash.NavMainDirections
import pt.seldelin.medflash.R

class TabContentFragmentDirections private constructor() {
    companion object {
        fun actionTabContentFragmentToExamPreparationFragment(learningModuleTId:
                Long): NavDirections =
                ActionTabContentFragmentToExamPreparationFragment(learningModuleTId)

        /**
         * The defaults of 0 and null mirror the fallbacks in TabContentFragmentArgs, so calling
         * this with no arguments opens the screen in its default state.
         */
        fun actionGlobalTabContentFragment(parentTargetId: Long = 0, parentSponsorUrl: String? =
                null): NavDirections =
                NavMainDirections.actionGlobalTabContentFragment(parentTargetId, parentSponsorUrl)

        fun actionGlobalTabStatisticsFragment(): NavDirections =
                NavMainDirections.actionGlobalTabStatisticsFragment()

        fun actionGlobalTabSponsorsFragment(): NavDirections =
                NavMainDirections.actionGlobalTabSponsorsFragment()

        fun actionGlobalTabSettingsFragment(): NavDirections =
                NavMainDirections.actionGlobalTabSettingsFragment()

        /**
         * Only the two sponsor URLs are optional here. The id, name and image URL must be
         * supplied.
         */
        fun actionGlobalModuleFragment(
            parentTargetId: Long,
            moduleName: String,
            moduleImageUrl: String,
            parentSponsorUrl: String? = null,
            sponsorUrl: String? = null
        ): NavDirections =
                NavMainDirections.actionGlobalModuleFragment(parentTargetId, moduleName,
                        moduleImageUrl, parentSponsorUrl, sponsorUrl)
    }

    /**
     * Pairs a fixed action id with a one-entry Bundle. As a data class, two instances with the
     * same module id compare equal.
     */
    private data class ActionTabContentFragmentToExamPreparationFragment(
        val learningModuleTId: Long
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_tabContentFragment_to_examPreparationFragment

        override fun getArguments(): Bundle {
                val __result = Bundle()
                // The key "learningModuleTId" must match the key that the destination reads. A
                // mismatch would silently drop the id.
                __result.putLong("learningModuleTId", this.learningModuleTId)
                return __result
            }
    }
}
