/*
 * Forwards each global navigation action to the main navigation directions, so code on the
 * introduction screen can build the same NavDirections through this class. The private constructor
 * leaves the companion functions as the only entry points. When the caller omits them, a zero
 * parent target id and null sponsor URLs are passed on.
 */
package pt.seldelin.medflash.screens

import androidx.navigation.NavDirections
import pt.seldelin.medflash.NavMainDirections

class IntroductionViewPagerFragmentDirections private constructor() {
  companion object {
    fun actionGlobalTabContentFragment(parentTargetId: Long = 0L, parentSponsorUrl:
        String? = null): NavDirections = NavMainDirections.actionGlobalTabContentFragment(parentTargetId,
        parentSponsorUrl)

    fun actionGlobalTabStatisticsFragment(): NavDirections =
        NavMainDirections.actionGlobalTabStatisticsFragment()

    fun actionGlobalTabSponsorsFragment(): NavDirections =
        NavMainDirections.actionGlobalTabSponsorsFragment()

    fun actionGlobalTabSettingsFragment(): NavDirections =
        NavMainDirections.actionGlobalTabSettingsFragment()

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
