/*
 * Gives this screen the app-wide navigation actions by passing each call unchanged to
 * NavMainDirections, keeping no state of its own.
 */
package pt.seldelin.medflash.screens.tabcontent

import androidx.navigation.NavDirections
import pt.seldelin.medflash.NavMainDirections

/**
 * The private constructor leaves only the companion functions usable.
 */
class ReadingFragmentDirections private constructor() {
    companion object {
        /**
         * Callers may omit both arguments, in which case 0L and null are passed through.
         */
        fun actionGlobalTabContentFragment(parentTargetId: Long = 0L, parentSponsorUrl: String? = null): NavDirections = NavMainDirections.actionGlobalTabContentFragment(parentTargetId, parentSponsorUrl)

        fun actionGlobalTabStatisticsFragment(): NavDirections = NavMainDirections.actionGlobalTabStatisticsFragment()

        fun actionGlobalTabSponsorsFragment(): NavDirections = NavMainDirections.actionGlobalTabSponsorsFragment()

        fun actionGlobalTabSettingsFragment(): NavDirections = NavMainDirections.actionGlobalTabSettingsFragment()

        /**
         * Only the two sponsor URLs have defaults. The target id, name and image URL must be
         * given.
         */
        fun actionGlobalModuleFragment(
            parentTargetId: Long,
            moduleName: String,
            moduleImageUrl: String,
            parentSponsorUrl: String? = null,
            sponsorUrl: String? = null
        ): NavDirections = NavMainDirections.actionGlobalModuleFragment(parentTargetId, moduleName,
                moduleImageUrl, parentSponsorUrl, sponsorUrl)
    }
}
