/*
 * Holds the navigation arguments for the flashcards screen: a required category id and an optional
 * sub-category id. The four conversion methods share the keys "categoryId" and "subCategoryId", so
 * a value written by toBundle or toSavedStateHandle reads back unchanged through fromBundle or
 * fromSavedStateHandle. A missing categoryId throws IllegalArgumentException, while a missing
 * subCategoryId becomes -1.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FlashcardsFragmentArgs(
    val categoryId: Long,
    val subCategoryId: Long = -1L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("categoryId", this.categoryId)
        result.putLong("subCategoryId", this.subCategoryId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("categoryId", this.categoryId)
        result.set("subCategoryId", this.subCategoryId)
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlashcardsFragmentArgs {
            bundle.classLoader = FlashcardsFragmentArgs::class.java.classLoader
            val __categoryId : Long
            // getLong returns 0 for an absent key, so containsKey is needed to tell a missing
            // category from a stored 0.
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getLong("categoryId")
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            val __subCategoryId : Long
            if (bundle.containsKey("subCategoryId")) {
                __subCategoryId = bundle.getLong("subCategoryId")
            } else {
                // Only an absent key takes the default; a stored value, including 0, is kept as
                // read.
                __subCategoryId = -1L
            }
            return FlashcardsFragmentArgs(__categoryId, __subCategoryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FlashcardsFragmentArgs {
            val __categoryId : Long?
            if (savedStateHandle.contains("categoryId")) {
                __categoryId = savedStateHandle["categoryId"]
                // The key can be present yet map to null, which is rejected here instead of being
                // treated as missing.
                if (__categoryId == null) {
                    throw IllegalArgumentException("Argument \"categoryId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            val __subCategoryId : Long?
            if (savedStateHandle.contains("subCategoryId")) {
                __subCategoryId = savedStateHandle["subCategoryId"]
                // A present null throws even though this argument has a default, which applies
                // only when the key is absent.
                if (__subCategoryId == null) {
                    throw IllegalArgumentException("Argument \"subCategoryId\" of type long does not support null values")
                }
            } else {
                __subCategoryId = -1L
            }
            return FlashcardsFragmentArgs(__categoryId, __subCategoryId)
        }
    }
}
