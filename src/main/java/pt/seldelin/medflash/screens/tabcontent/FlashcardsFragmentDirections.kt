/*
 * Exposes the app-wide navigation actions from the flashcards screen, each function forwarding its
 * arguments unchanged to NavMainDirections and returning the NavDirections it builds. The private
 * constructor leaves the companion functions as the only way in.
 */
package pt.seldelin.medflash.screens.tabcontent

import androidx.navigation.NavDirections
import pt.seldelin.medflash.NavMainDirections

class FlashcardsFragmentDirections private constructor() {
    companion object {
        /**
         * Called with no arguments, this forwards parentTargetId 0 and a null parentSponsorUrl.
         */
        fun actionGlobalTabContentFragment(parentTargetId: Long = 0L, parentSponsorUrl: String? = null):
                NavDirections = NavMainDirections.actionGlobalTabContentFragment(parentTargetId, parentSponsorUrl
        )


        fun actionGlobalTabStatisticsFragment(): NavDirections =
                NavMainDirections.actionGlobalTabStatisticsFragment()


        fun actionGlobalTabSponsorsFragment(): NavDirections =
                NavMainDirections.actionGlobalTabSponsorsFragment()


        fun actionGlobalTabSettingsFragment(): NavDirections =
                NavMainDirections.actionGlobalTabSettingsFragment()


        /**
         * Name and image URL must be supplied; both sponsor URLs default to null when omitted.
         */
        fun actionGlobalModuleFragment(
                parentTargetId: Long,
                moduleName: String,
                moduleImageUrl: String,
                parentSponsorUrl: String? = null,
                sponsorUrl: String? = null
        ): NavDirections = NavMainDirections.actionGlobalModuleFragment(
                parentTargetId,
                moduleName,
                moduleImageUrl,
                parentSponsorUrl,
                sponsorUrl
        )

    }
}
