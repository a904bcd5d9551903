/*
 * Carries the five navigation arguments for the category screen, converting them to and from a
 * Bundle and a SavedStateHandle using the property names as keys. Whichever route builds the
 * object, fromBundle and fromSavedStateHandle insist that every key is present, so a caller has to
 * supply all five, including sponsorLogoUrl even when its value is null. toBundle and fromBundle
 * are meant to be used together, as are toSavedStateHandle and fromSavedStateHandle, and each pair
 * restores an equal object.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * parentTargetId, categoryName and the two flags must never be null when read back, while
 * sponsorLogoUrl may be null but its key must still exist.
 */
data class CategoryFragmentArgs(
  val parentTargetId: Long,
  val categoryName: String,
  val sponsorLogoUrl: String?,
  val isAvailable: Boolean,
  val isVideos: Boolean
) : NavArgs {
  /**
   * Writes every property under its own name, so the result always holds all five keys and
   * fromBundle accepts it; a null sponsorLogoUrl is stored as a present key with a null value.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("parentTargetId", this.parentTargetId)
    result.putString("categoryName", this.categoryName)
    result.putString("sponsorLogoUrl", this.sponsorLogoUrl)
    result.putBoolean("isAvailable", this.isAvailable)
    result.putBoolean("isVideos", this.isVideos)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle can read the result back without a
   * missing-key error.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("parentTargetId", this.parentTargetId)
    result.set("categoryName", this.categoryName)
    result.set("sponsorLogoUrl", this.sponsorLogoUrl)
    result.set("isAvailable", this.isAvailable)
    result.set("isVideos", this.isVideos)
    return result
  }

  companion object {
    /**
     * Checks each key in turn and throws IllegalArgumentException at the first missing one, so a
     * bundle lacking both categoryName and isVideos reports only categoryName.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): CategoryFragmentArgs {
      // Points the bundle at this class's loader before anything is read from it.
      bundle.classLoader = CategoryFragmentArgs::class.java.classLoader
      val __parentTargetId : Long
      if (bundle.containsKey("parentTargetId")) {
        __parentTargetId = bundle.getLong("parentTargetId")
      } else {
        throw IllegalArgumentException("Required argument \"parentTargetId\" is missing and does not have an android:defaultValue")
      }
      // getString returns a nullable String, so the value is held as nullable and checked before
      // the non-null constructor parameter takes it.
      val __categoryName : String?
      if (bundle.containsKey("categoryName")) {
        __categoryName = bundle.getString("categoryName")
        if (__categoryName == null) {
          throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
      }
      // No null check here, since a null logo URL is allowed; only a missing key is rejected.
      val __sponsorLogoUrl : String?
      if (bundle.containsKey("sponsorLogoUrl")) {
        __sponsorLogoUrl = bundle.getString("sponsorLogoUrl")
      } else {
        throw IllegalArgumentException("Required argument \"sponsorLogoUrl\" is missing and does not have an android:defaultValue")
      }
      val __isAvailable : Boolean
      if (bundle.containsKey("isAvailable")) {
        __isAvailable = bundle.getBoolean("isAvailable")
      } else {
        throw IllegalArgumentException("Required argument \"isAvailable\" is missing and does not have an android:defaultValue")
      }
      val __isVideos : Boolean
      if (bundle.containsKey("isVideos")) {
        __isVideos = bundle.getBoolean("isVideos")
      } else {
        throw IllegalArgumentException("Required argument \"isVideos\" is missing and does not have an android:defaultValue")
      }
      return CategoryFragmentArgs(__parentTargetId, __categoryName, __sponsorLogoUrl, __isAvailable, __isVideos)
    }

    /**
     * Same rules as fromBundle, but the handle returns nullable values for every type, so the
     * primitive arguments need explicit null checks too.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CategoryFragmentArgs {
      // Declared nullable because the indexed get on the handle can return null even for a Long.
      val __parentTargetId : Long?
      if (savedStateHandle.contains("parentTargetId")) {
        __parentTargetId = savedStateHandle["parentTargetId"]
        if (__parentTargetId == null) {
          throw IllegalArgumentException("Argument \"parentTargetId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parentTargetId\" is missing and does not have an android:defaultValue")
      }
      val __categoryName : String?
      if (savedStateHandle.contains("categoryName")) {
        __categoryName = savedStateHandle["categoryName"]
        if (__categoryName == null) {
          throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
      }
      val __sponsorLogoUrl : String?
      if (savedStateHandle.contains("sponsorLogoUrl")) {
        __sponsorLogoUrl = savedStateHandle["sponsorLogoUrl"]
      } else {
        throw IllegalArgumentException("Required argument \"sponsorLogoUrl\" is missing and does not have an android:defaultValue")
      }
      val __isAvailable : Boolean?
      if (savedStateHandle.contains("isAvailable")) {
        __isAvailable = savedStateHandle["isAvailable"]
        if (__isAvailable == null) {
          throw IllegalArgumentException("Argument \"isAvailable\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isAvailable\" is missing and does not have an android:defaultValue")
      }
      val __isVideos : Boolean?
      if (savedStateHandle.contains("isVideos")) {
        __isVideos = savedStateHandle["isVideos"]
        if (__isVideos == null) {
          throw IllegalArgumentException("Argument \"isVideos\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isVideos\" is missing and does not have an android:defaultValue")
      }
      // Smart casts from the earlier null checks let the nullable locals fill the constructor's
      // non-null parameters.
      return CategoryFragmentArgs(__parentTargetId, __categoryName, __sponsorLogoUrl, __isAvailable, __isVideos)
    }
  }
}
