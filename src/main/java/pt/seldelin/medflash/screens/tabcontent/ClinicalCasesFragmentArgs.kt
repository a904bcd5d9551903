/*
 * Holds the clinical cases screen's two required arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the same two keys. toBundle followed by fromBundle gives back equal
 * values. Reading is strict because there are no defaults. A missing key throws
 * IllegalArgumentException, and so does a stored null.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class ClinicalCasesFragmentArgs(
  public val categoryIds: LongArray,
  public val maxQuestionCards: Int
) : NavArgs {
  /**
   * The keys are the same strings the fromBundle and fromSavedStateHandle readers look up.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLongArray("categoryIds", this.categoryIds)
    result.putInt("maxQuestionCards", this.maxQuestionCards)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["categoryIds"] = this.categoryIds
    result["maxQuestionCards"] = this.maxQuestionCards
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ClinicalCasesFragmentArgs {
      // The class loader is set before any read, so unparcelling the bundle uses this class's
      // loader.
      bundle.setClassLoader(ClinicalCasesFragmentArgs::class.java.getClassLoader())
      val __categoryIds : LongArray?
      if (bundle.containsKey("categoryIds")) {
        __categoryIds = bundle.getLongArray("categoryIds")
        if (__categoryIds == null) {
          throw IllegalArgumentException("Argument \"categoryIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryIds\" is missing and does not have an android:defaultValue")
      }
      val __maxQuestionCards : Int
      if (bundle.containsKey("maxQuestionCards")) {
        // getInt alone would give 0 for an absent key. The containsKey check above is what makes
        // the argument required, so a real 0 and a missing value are not confused.
        __maxQuestionCards = bundle.getInt("maxQuestionCards")
      } else {
        throw IllegalArgumentException("Required argument \"maxQuestionCards\" is missing and does not have an android:defaultValue")
      }
      return ClinicalCasesFragmentArgs(__categoryIds, __maxQuestionCards)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ClinicalCasesFragmentArgs {
      val __categoryIds : LongArray?
      if (savedStateHandle.contains("categoryIds")) {
        __categoryIds = savedStateHandle["categoryIds"]
        if (__categoryIds == null) {
          throw IllegalArgumentException("Argument \"categoryIds\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryIds\" is missing and does not have an android:defaultValue")
      }
      // This is Int? rather than Int because a SavedStateHandle can store null under a key, unlike
      // Bundle.getInt.
      val __maxQuestionCards : Int?
      if (savedStateHandle.contains("maxQuestionCards")) {
        __maxQuestionCards = savedStateHandle["maxQuestionCards"]
        if (__maxQuestionCards == null) {
          throw IllegalArgumentException("Argument \"maxQuestionCards\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"maxQuestionCards\" is missing and does not have an android:defaultValue")
      }
      // This is reached only when both keys hold non-null values. Smart casts then let the
      // nullable locals pass as non-null.
      return ClinicalCasesFragmentArgs(__categoryIds, __maxQuestionCards)
    }
  }
}
