/*
 * Builds the NavDirections objects for each navigation action that leaves the module screen. Each
 * object pairs an action id from R with a Bundle of arguments, and the navigation controller uses
 * both when the object is passed to it. The two local actions are private data classes reachable
 * only through the companion's factory functions. The global actions are forwarded unchanged to
 * NavMainDirections, and the private constructor means the class is used only through its
 * companion.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import androidx.navigation.NavDirections
import pt.seldelin.medflash.NavMainDirections
import pt.seldelin.medflash.R

class ModuleFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding the same five values compare equal.
   */
  private data class ActionModuleFragmentToCategoryFragment(
    val parentTargetId: Long,
    val categoryName: String,
    val sponsorLogoUrl: String?,
    val isAvailable: Boolean,
    val isVideos: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_moduleFragment_to_categoryFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("parentTargetId", this.parentTargetId)
        result.putString("categoryName", this.categoryName)
        // A null sponsorLogoUrl still writes the key, with a null value.
        result.putString("sponsorLogoUrl", this.sponsorLogoUrl)
        result.putBoolean("isAvailable", this.isAvailable)
        result.putBoolean("isVideos", this.isVideos)
        return result
      }
  }

  private data class ActionModuleFragmentToExamPreparationFragment(
    val learningModuleTId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_moduleFragment_to_examPreparationFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("learningModuleTId", this.learningModuleTId)
        return result
      }
  }

  companion object {
    fun actionModuleFragmentToCategoryFragment(
      parentTargetId: Long,
      categoryName: String,
      sponsorLogoUrl: String?,
      isAvailable: Boolean,
      isVideos: Boolean
    ): NavDirections =
        ActionModuleFragmentToCategoryFragment(parentTargetId, categoryName, sponsorLogoUrl,
        isAvailable, isVideos)

    fun actionModuleFragmentToExamPreparationFragment(learningModuleTId: Long): NavDirections =
        ActionModuleFragmentToExamPreparationFragment(learningModuleTId)

    /**
     * Called with no arguments, this passes parentTargetId 0 and a null sponsor URL.
     */
    fun actionGlobalTabContentFragment(parentTargetId: Long = 0, parentSponsorUrl: String? = null):
        NavDirections = NavMainDirections.actionGlobalTabContentFragment(parentTargetId,
        parentSponsorUrl)

    fun actionGlobalTabStatisticsFragment(): NavDirections =
        NavMainDirections.actionGlobalTabStatisticsFragment()

    fun actionGlobalTabSponsorsFragment(): NavDirections =
        NavMainDirections.actionGlobalTabSponsorsFragment()

    fun actionGlobalTabSettingsFragment(): NavDirections =
        NavMainDirections.actionGlobalTabSettingsFragment()

    /**
     * Only the two sponsor URLs are optional, matching ModuleFragmentArgs.fromBundle, which
     * accepts only those two keys being missing.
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
