/*
 * Carries one learning module id into the exam set-up screen and converts it to and from a Bundle
 * or a SavedStateHandle under the key "learningModuleTId". Each reader in the companion object
 * undoes its matching writer and throws IllegalArgumentException rather than inventing an id.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Designed for passing arguments to `[ExamPreparationFragment]`.
 */
data class ExamPreparationFragmentArgs(
  val learningModuleTId: Long
) : NavArgs {
  /**
   * Stores the id as a primitive long, so fromBundle can read it back with getLong.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("learningModuleTId", this.learningModuleTId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("learningModuleTId", this.learningModuleTId)
    return result
  }
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ExamPreparationFragmentArgs {
      bundle.classLoader = ExamPreparationFragmentArgs::class.java.classLoader
      val __learningModuleTId : Long
      // getLong returns 0 for a missing key, so checking presence first tells an absent id apart
      // from a stored 0.
      if (bundle.containsKey("learningModuleTId")) {
        __learningModuleTId = bundle.getLong("learningModuleTId")
      } else {
        throw IllegalArgumentException("Required argument \"learningModuleTId\" is missing and does not have an android:defaultValue")
      }
      return ExamPreparationFragmentArgs(__learningModuleTId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExamPreparationFragmentArgs {
      val __learningModuleTId : Long?
      if (savedStateHandle.contains("learningModuleTId")) {
        __learningModuleTId = savedStateHandle["learningModuleTId"]
        // A key stored with a null value still passes contains, so null is rejected separately
        // because the id is non-nullable.
        if (__learningModuleTId == null) {
          throw IllegalArgumentException("Argument \"learningModuleTId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"learningModuleTId\" is missing and does not have an android:defaultValue")
      }
      return ExamPreparationFragmentArgs(__learningModuleTId)
    }
  }
}
