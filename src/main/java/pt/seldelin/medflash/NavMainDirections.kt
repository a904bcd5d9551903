/*
 * Builds NavDirections objects for the app's global navigation actions; the private constructor
 * leaves the companion factories as the only entry point. Factories for actions with arguments
 * return a private data class that writes its properties into a Bundle, keyed by the property
 * names, together with its action id. Factories for argument-free actions wrap just the action id
 * in ActionOnlyNavDirections.
 */
package pt.seldelin.medflash

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavMainDirections private constructor() {
  /**
   * A parentTargetId of 0L and a null sponsor URL are the defaults when the caller passes nothing.
   */
  private data class ActionGlobalTabContentFragment(
    val parentTargetId: Long = 0L,
    val parentSponsorUrl: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_tabContentFragment

    /**
     * A new Bundle is built on each call, and a null parentSponsorUrl is still written as a null
     * entry under its key rather than left out.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("parentTargetId", this.parentTargetId)
      result.putString("parentSponsorUrl", this.parentSponsorUrl)
      return result
    }
  }

  private data class ActionGlobalModuleFragment(
    val parentTargetId: Long,
    val moduleName: String,
    val moduleImageUrl: String,
    val parentSponsorUrl: String? = null,
    val sponsorUrl: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_moduleFragment

    /**
     * All five values are written on every call, nulls included. So {7L, "Cardio", "img", null,
     * null} yields five keys, two of them holding null.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("parentTargetId", this.parentTargetId)
      result.putString("moduleName", this.moduleName)
      result.putString("moduleImageUrl", this.moduleImageUrl)
      result.putString("parentSponsorUrl", this.parentSponsorUrl)
      result.putString("sponsorUrl", this.sponsorUrl)
      return result
    }
  }

  companion object {
    fun actionGlobalTabContentFragment(parentTargetId: Long = 0L, parentSponsorUrl: String? =
        null): NavDirections = ActionGlobalTabContentFragment(parentTargetId, parentSponsorUrl)

    /**
     * Statistics, sponsors and settings take no arguments, so ActionOnlyNavDirections supplies an
     * empty argument Bundle.
     */
    fun actionGlobalTabStatisticsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_tabStatisticsFragment)

    fun actionGlobalTabSponsorsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_tabSponsorsFragment)

    fun actionGlobalTabSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_tabSettingsFragment)

    fun actionGlobalModuleFragment(
      parentTargetId: Long,
      moduleName: String,
      moduleImageUrl: String,
      parentSponsorUrl: String? = null,
      sponsorUrl: String? = null
    ): NavDirections = ActionGlobalModuleFragment(
        parentTargetId, moduleName, moduleImageUrl, parentSponsorUrl, sponsorUrl)
  }
}
