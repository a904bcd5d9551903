/*
 * Builds the NavDirections that leave the subscription information screen. A local action opens
 * the web view with a non-null url in its Bundle. The other methods delegate to NavMainDirections
 * for the global tab and module routes, with the same signatures used on the other tab screens.
 * The private constructor keeps the class to its companion methods.
 */
package pt.seldelin.medflash.screens.tabsettings

import android.os.Bundle
import androidx.navigation.NavDirections
import pt.seldelin.medflash.NavMainDirections
import pt.seldelin.medflash.R

class SubscriptionInformationFragmentDirections private constructor() {
    companion object {
        /**
         * The url parameter is non-null, so this route cannot be built without an address.
         */
        fun actionSubscriptionInformationFragmentToWebViewFragment(url: String): NavDirections =
                ActionSubscriptionInformationFragmentToWebViewFragment(url)

        /**
         * With both defaults, this goes back to the tab content screen with id 0 and no sponsor
         * URL.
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
     * As a data class, two instances with equal url strings compare equal.
     */
    private data class ActionSubscriptionInformationFragmentToWebViewFragment(
        val url: String
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_subscriptionInformationFragment_to_webViewFragment

        override fun getArguments(): Bundle {
                val __result = Bundle()
                // The Bundle is rebuilt on every call, so callers get a fresh Bundle each time.
                __result.putString("url", this.url)
                return __result
            }
    }
}
