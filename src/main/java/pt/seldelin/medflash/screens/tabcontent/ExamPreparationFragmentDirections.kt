/*
 * Builds the navigation actions available from the exam set-up screen; each factory returns a
 * NavDirections that pairs an action id with a Bundle of arguments. The exam action packs the
 * chosen category ids and the question cap, while the global actions pass their parameters
 * unchanged to NavMainDirections.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import androidx.navigation.NavDirections
import pt.seldelin.medflash.NavMainDirections
import pt.seldelin.medflash.R

/**
 * The private constructor leaves the class as a namespace for its companion factories.
 */
class ExamPreparationFragmentDirections private constructor() {
  /**
   * Private, so callers get it only through the companion factory, typed as NavDirections.
   */
  private data class ActionExamPreparationFragmentToClinicalCasesViewPagerFragment(
    val categoryIds: LongArray,
    val maxQuestionCards: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_examPreparationFragment_to_clinicalCasesViewPagerFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLongArray("categoryIds", this.categoryIds)
        result.putInt("maxQuestionCards", this.maxQuestionCards)
        return result
      }
  }

  companion object {
    fun actionExamPreparationFragmentToClinicalCasesViewPagerFragment(categoryIds: LongArray,
        maxQuestionCards: Int): NavDirections =
        ActionExamPreparationFragmentToClinicalCasesViewPagerFragment(categoryIds, maxQuestionCards)

    /**
     * Default values let callers leave out the parent id, which becomes 0, and the sponsor url,
     * which becomes null.
     */
    fun actionGlobalTabContentFragment(parentTargetId: Long = 0,
        parentSponsorUrl: String? = null): NavDirections =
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
    ): NavDirections = NavMainDirections.actionGlobalModuleFragment(parentTargetId, moduleName,
        moduleImageUrl, parentSponsorUrl, sponsorUrl)
  }
}
