/*
 * Builds the NavDirections values used to leave the category screen. Each private data class pairs
 * one fixed action ID with a Bundle built from its constructor values. The companion factories
 * return these objects typed only as NavDirections, so callers get the action ID and arguments but
 * never the concrete class. The global actions add nothing of their own and forward to
 * NavMainDirections with the same parameters and defaults. The keys written here must match what
 * the destination reads: for example, ClinicalCasesFragmentArgs.fromBundle requires exactly
 * "categoryIds" and "maxQuestionCards".
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import androidx.navigation.NavDirections
import pt.seldelin.medflash.NavMainDirections
import pt.seldelin.medflash.R

/**
 * The private constructor means no instance is ever made; all use goes through the companion
 * factories.
 */
class CategoryFragmentDirections private constructor() {
  /**
   * The subCategoryId default of -1L stands for no chosen subcategory, because the long is always
   * written and the receiver cannot tell it was omitted.
   */
  private data class ActionCategoryFragmentToFlashcardFragment(
    val categoryId: Long,
    val subCategoryId: Long = -1L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_categoryFragment_to_flashcardFragment

    /**
     * A new Bundle is built on every call, so changing one returned Bundle does not affect later
     * calls. Both longs are put even when subCategoryId is still -1.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("categoryId", this.categoryId)
        result.putLong("subCategoryId", this.subCategoryId)
        return result
      }
  }

  /**
   * Only relevance is nullable, so it is the one string key that may hold null. videoUrl and name
   * are always non-null values.
   */
  private data class ActionCategoryFragmentToReadingFragment(
    val subCategoryId: Long,
    val relevance: String?,
    val isFavorite: Boolean,
    val isBookmarked: Boolean,
    val videoUrl: String,
    val name: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_categoryFragment_to_readingFragment

    /**
     * The six keys are spelled out by hand, so renaming a property does not rename its key, and
     * the destination has to read the same strings.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("subCategoryId", this.subCategoryId)
        result.putString("relevance", this.relevance)
        result.putBoolean("isFavorite", this.isFavorite)
        result.putBoolean("isBookmarked", this.isBookmarked)
        result.putString("videoUrl", this.videoUrl)
        result.putString("name", this.name)
        return result
      }
  }

  /**
   * The Int is sent as given. Nothing here checks that it is positive or that categoryIds is
   * non-empty.
   */
  private data class ActionCategoryFragmentToClinicalCasesViewPagerFragment(
    val categoryIds: LongArray,
    val maxQuestionCards: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_categoryFragment_to_clinicalCasesViewPagerFragment

    /**
     * The keys and types are the ones ClinicalCasesFragmentArgs.fromBundle needs; that method
     * throws if either key is missing.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLongArray("categoryIds", this.categoryIds)
        result.putInt("maxQuestionCards", this.maxQuestionCards)
        return result
      }
  }

  /**
   * The single long is the only argument this action carries to the subscription screen.
   */
  private data class ActionCategoryFragmentToSubscriptionInformationFragment(
    val parentTargetId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_categoryFragment_to_subscriptionInformationFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("parentTargetId", this.parentTargetId)
        return result
      }
  }

  /**
   * Every factory returns the interface type, so the private classes stay hidden from callers.
   */
  companion object {
    /**
     * @param categoryId The identifier of category.
     * @param subCategoryId The identifier of subcategory.
     */
    public fun actionCategoryFragmentToFlashcardFragment(categoryId: Long, subCategoryId: Long =
        -1L): NavDirections = ActionCategoryFragmentToFlashcardFragment(categoryId, subCategoryId)

    public fun actionCategoryFragmentToReadingFragment(
      subCategoryId: Long,
      relevance: String?,
      isFavorite: Boolean,
      isBookmarked: Boolean,
      videoUrl: String,
      name: String
    ): NavDirections = ActionCategoryFragmentToReadingFragment(subCategoryId, relevance,
        isFavorite, isBookmarked, videoUrl, name)

    public fun actionCategoryFragmentToClinicalCasesViewPagerFragment(
      categoryIds: LongArray,
      maxQuestionCards: Int
    ): NavDirections = ActionCategoryFragmentToClinicalCasesViewPagerFragment(categoryIds,
        maxQuestionCards)

    public fun actionCategoryFragmentToSubscriptionInformationFragment(parentTargetId: Long):
        NavDirections = ActionCategoryFragmentToSubscriptionInformationFragment(parentTargetId)

    /**
     * The defaults are 0L and null, the same as the forwarded call, so calling with no arguments
     * sends exactly those values.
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
     * The first three parameters are required. Both sponsor URLs may be left out and then go
     * through as null.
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
