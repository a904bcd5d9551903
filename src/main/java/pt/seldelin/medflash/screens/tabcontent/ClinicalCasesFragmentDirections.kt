/*
 * Gives the clinical cases screen only the global navigation actions. Each one forwards to
 * NavMainDirections with the same parameters and defaults, and there are no actions specific to
 * this screen.
 */
package pt.seldelin.medflash.screens.tabcontent

import androidx.navigation.NavDirections
import pt.seldelin.medflash.NavMainDirections

/**
 * The private constructor means no instance is ever made; only the companion functions are used.
 */
class ClinicalCasesFragmentDirections private constructor() {
  companion object {
    /**
     * Calling with no arguments forwards 0L and null.
     */
    public fun actionGlobalTabContentFragment(
      parentTargetId: Long = 0L,
      parentSponsorUrl: String? = null
    ): NavDirections = NavMainDirections.actionGlobalTabContentFragment(parentTargetId,
        parentSponsorUrl)

    public fun actionGlobalTabStatisticsFragment(): NavDirections =
        NavMainDirections.actionGlobalTabStatisticsFragment()

    public fun actionGlobalTabSponsorsFragment(): NavDirections =
        NavMainDirections.actionGlobalTabSponsorsFragment()

    public fun actionGlobalTabSettingsFragment(): NavDirections =
        NavMainDirections.actionGlobalTabSettingsFragment()

    /**
     * Only the two sponsor URLs are optional, and they default to null.
     */
    public fun actionGlobalModuleFragment(
      parentTargetId: Long,
      moduleName: String,
      moduleImageUrl: String,
      parentSponsorUrl: String? = null,
      sponsorUrl: String? = null
    ): NavDirections = NavMainDirections.actionGlobalModuleFragment(parentTargetId, moduleName,
        moduleImageUrl, parentSponsorUrl, sponsorUrl)
  }
}
