/*
 * Builds the NavDirections that leave the settings tab. A local action opens the subscription
 * information screen and puts the parent id into its Bundle under "parentTargetId", which is the
 * key that SubscriptionInformationFragmentArgs requires. The other methods delegate to
 * NavMainDirections for the global tab and module routes. The private constructor leaves only the
 * companion methods.
 */
package pt.seldelin.medflash.screens.tabsettings

import android.os.Bundle
import androidx.navigation.NavDirections
import pt.seldelin.medflash.NavMainDirections
import pt.seldelin.medflash.R

class TabSettingsFragmentDirections private constructor() {
    companion object {
        /**
         * The id is required, because the target screen's argument reader throws when it is
         * missing.
         */
        fun actionTabSettingsFragmentToSubscriptionInformationFragment(parentTargetId: Long):
                NavDirections =
                ActionTabSettingsFragmentToSubscriptionInformationFragment(parentTargetId)

        /**
         * Same defaults as on the other screens: id 0 and a null sponsor URL.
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
     * Pairs the action id with the parent id. As a data class, equal ids compare equal.
     */
    private data class ActionTabSettingsFragmentToSubscriptionInformationFragment(
        val parentTargetId: Long
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_tabSettingsFragment_to_subscriptionInformationFragment

        override fun getArguments(): Bundle {
                val __result = Bundle()
                // The key must stay "parentTargetId".
                // SubscriptionInformationFragmentArgs.fromBundle throws IllegalArgumentException
                // if that key is absent.
                __result.putLong("parentTargetId", this.parentTargetId)
                return __result
            }
    }
}
