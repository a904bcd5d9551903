/*
 * Exposes the main navigation graph's global actions under this fragment's name. Each function
 * delegates to NavMainDirections with the same arguments.
 */
package pt.seldelin.medflash.screens.tabstatistics

import pt.seldelin.medflash.NavMainDirections

/**
 * The private constructor blocks instances; callers use the companion functions.
 */
class TabStatisticsFragmentDirections private constructor() {
    companion object {
        /**
         * If no arguments are given, this navigates with target id 0 and no sponsor URL.
         */
        fun actionGlobalTabContentFragment(parentTargetId: Long = 0L, parentSponsorUrl: String? = null) = NavMainDirections.actionGlobalTabContentFragment(parentTargetId, parentSponsorUrl)
        fun actionGlobalTabStatisticsFragment() = NavMainDirections.actionGlobalTabStatisticsFragment()
        fun actionGlobalTabSponsorsFragment() = NavMainDirections.actionGlobalTabSponsorsFragment()
        fun actionGlobalTabSettingsFragment() = NavMainDirections.actionGlobalTabSettingsFragment()
        /**
         * The target id, name and image URL are required, while both sponsor URLs default to null.
         */
        fun actionGlobalModuleFragment(parentTargetId: Long, moduleName: String, moduleImageUrl: String, parentSponsorUrl: String? = null, sponsorUrl: String? = null) = NavMainDirections.actionGlobalModuleFragment(parentTargetId, moduleName, moduleImageUrl, parentSponsorUrl, sponsorUrl)
    }
}
