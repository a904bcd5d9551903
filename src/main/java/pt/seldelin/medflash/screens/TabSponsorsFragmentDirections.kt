/*
 * Builds navigation requests for the sponsors tab by handing every call straight to the shared
 * NavMainDirections global actions, so the destinations and arguments come from the main graph.
 * The private constructor leaves the companion functions as the only entry point.
 */
package pt.seldelin.medflash.screens

import androidx.navigation.NavDirections

import pt.seldelin.medflash.NavMainDirections

class TabSponsorsFragmentDirections private constructor() {
    companion object {
        /**
         * Defaults of 0 and null are passed on unchanged, so callers may omit either argument.
         */
        fun actionGlobalTabContentFragment(
            parentTargetId: Long = 0,
            parentSponsorUrl: String? = null
        ): NavDirections {
            return NavMainDirections.actionGlobalTabContentFragment(
                parentTargetId,
                parentSponsorUrl
            )
        }

        fun actionGlobalTabStatisticsFragment():
                NavDirections = NavMainDirections.actionGlobalTabStatisticsFragment()

        fun actionGlobalTabSponsorsFragment():
                NavDirections = NavMainDirections.actionGlobalTabSponsorsFragment()

        fun actionGlobalTabSettingsFragment():
                NavDirections = NavMainDirections.actionGlobalTabSettingsFragment()

        /**
         * Only the two sponsor URLs are optional; the target id, module name and image URL must
         * always be given.
         */
        fun actionGlobalModuleFragment(
            parentTargetId: Long,
            moduleName: String,
            moduleImageUrl: String,
            parentSponsorUrl: String? = null,
            sponsorUrl: String? = null
        ):
                NavDirections = NavMainDirections.actionGlobalModuleFragment(
            parentTargetId, moduleName, moduleImageUrl, parentSponsorUrl, sponsorUrl
        )
    }
}
