/*
 * Carries the five arguments that open the module screen and converts them to and from the two
 * containers navigation uses: a Bundle and a SavedStateHandle. The to-methods write every field
 * under its property name, null sponsor URLs included, and the from-methods read the same keys
 * back, so renaming a key in one direction requires renaming it in the other. Reading throws
 * IllegalArgumentException when parentTargetId, moduleName or moduleImageUrl is absent or null,
 * while the two sponsor URLs fall back to null.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Only the two sponsor URLs have defaults, so callers may omit them; the other three must always
 * be supplied.
 */
data class ModuleFragmentArgs(
  val parentTargetId: Long,
  val moduleName: String,
  val moduleImageUrl: String,
  val parentSponsorUrl: String? = null,
  val sponsorUrl: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("parentTargetId", this.parentTargetId)
    result.putString("moduleName", this.moduleName)
    result.putString("moduleImageUrl", this.moduleImageUrl)
    // putString with a null value still stores the key, so fromBundle later finds it present and
    // reads null back, the same result as if it were absent.
    result.putString("parentSponsorUrl", this.parentSponsorUrl)
    result.putString("sponsorUrl", this.sponsorUrl)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("parentTargetId", this.parentTargetId)
    result.set("moduleName", this.moduleName)
    result.set("moduleImageUrl", this.moduleImageUrl)
    result.set("parentSponsorUrl", this.parentSponsorUrl)
    result.set("sponsorUrl", this.sponsorUrl)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ModuleFragmentArgs {
      // The class loader is set before any read so that values unparcelled from this Bundle are
      // resolved with the app's loader rather than the framework default.
      bundle.classLoader = ModuleFragmentArgs::class.java.classLoader
      val __parentTargetId : Long
      if (bundle.containsKey("parentTargetId")) {
        // A key that is present but holds a non-long value yields 0 here rather than an error,
        // because getLong falls back to its default.
        __parentTargetId = bundle.getLong("parentTargetId")
      } else {
        throw IllegalArgumentException("Required argument \"parentTargetId\" is missing and does not have an android:defaultValue")
      }
      val __moduleName : String?
      if (bundle.containsKey("moduleName")) {
        __moduleName = bundle.getString("moduleName")
        // getString returns null both for a stored null and for a value of another type, so either
        // case is rejected here.
        if (__moduleName == null) {
          throw IllegalArgumentException("Argument \"moduleName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"moduleName\" is missing and does not have an android:defaultValue")
      }
      val __moduleImageUrl : String?
      if (bundle.containsKey("moduleImageUrl")) {
        __moduleImageUrl = bundle.getString("moduleImageUrl")
        if (__moduleImageUrl == null) {
          throw IllegalArgumentException("Argument \"moduleImageUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"moduleImageUrl\" is missing and does not have an android:defaultValue")
      }
      val __parentSponsorUrl : String?
      if (bundle.containsKey("parentSponsorUrl")) {
        // There is no null check, so a stored null and a missing key both give null.
        __parentSponsorUrl = bundle.getString("parentSponsorUrl")
      } else {
        __parentSponsorUrl = null
      }
      val __sponsorUrl : String?
      if (bundle.containsKey("sponsorUrl")) {
        __sponsorUrl = bundle.getString("sponsorUrl")
      } else {
        __sponsorUrl = null
      }
      return ModuleFragmentArgs(__parentTargetId, __moduleName, __moduleImageUrl,
          __parentSponsorUrl, __sponsorUrl)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ModuleFragmentArgs {
      val __parentTargetId : Long?
      if (savedStateHandle.contains("parentTargetId")) {
        // SavedStateHandle holds boxed values, so the long is read as Long? and a stored null has
        // to be rejected explicitly, a case Bundle.getLong cannot produce.
        __parentTargetId = savedStateHandle["parentTargetId"]
        if (__parentTargetId == null) {
          throw IllegalArgumentException("Argument \"parentTargetId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parentTargetId\" is missing and does not have an android:defaultValue")
      }
      val __moduleName : String?
      if (savedStateHandle.contains("moduleName")) {
        __moduleName = savedStateHandle["moduleName"]
        if (__moduleName == null) {
          throw IllegalArgumentException("Argument \"moduleName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"moduleName\" is missing and does not have an android:defaultValue")
      }
      val __moduleImageUrl : String?
      if (savedStateHandle.contains("moduleImageUrl")) {
        __moduleImageUrl = savedStateHandle["moduleImageUrl"]
        if (__moduleImageUrl == null) {
          throw IllegalArgumentException("Argument \"moduleImageUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"moduleImageUrl\" is missing and does not have an android:defaultValue")
      }
      val __parentSponsorUrl : String?
      if (savedStateHandle.contains("parentSponsorUrl")) {
        __parentSponsorUrl = savedStateHandle["parentSponsorUrl"]
      } else {
        __parentSponsorUrl = null
      }
      val __sponsorUrl : String?
      if (savedStateHandle.contains("sponsorUrl")) {
        __sponsorUrl = savedStateHandle["sponsorUrl"]
      } else {
        __sponsorUrl = null
      }
      return ModuleFragmentArgs(__parentTargetId, __moduleName, __moduleImageUrl,
          __parentSponsorUrl, __sponsorUrl)
    }
  }
}
