/*
 * Holds six navigation arguments for a reading screen and converts them to and from a Bundle or a
 * SavedStateHandle. The two writers store each property under its own name as the key. The two
 * readers read the same keys back and throw IllegalArgumentException if any key is absent, so the
 * key strings must match across all four methods or a round trip fails. Only relevance may come
 * back null; videoUrl and name are rejected when null, and the primitives cannot be null.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Property order matters because both readers build the instance positionally: subCategoryId,
 * relevance, isFavorite, isBookmarked, videoUrl, name.
 */
data class ReadingFragmentArgs(
        val subCategoryId: Long,
        val relevance: String?,
        val isFavorite: Boolean,
        val isBookmarked: Boolean,
        val videoUrl: String,
        val name: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("subCategoryId", this.subCategoryId)
        // A null relevance is still stored as a key holding null, so containsKey is true
        // afterwards and fromBundle returns null rather than throwing.
        result.putString("relevance", this.relevance)
        result.putBoolean("isFavorite", this.isFavorite)
        result.putBoolean("isBookmarked", this.isBookmarked)
        result.putString("videoUrl", this.videoUrl)
        result.putString("name", this.name)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // set boxes the Long and Booleans, which is why the handle reader declares them nullable
        // and checks them.
        result.set("subCategoryId", this.subCategoryId)
        result.set("relevance", this.relevance)
        result.set("isFavorite", this.isFavorite)
        result.set("isBookmarked", this.isBookmarked)
        result.set("videoUrl", this.videoUrl)
        result.set("name", this.name)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReadingFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels its contents, before any key
            // is read.
            bundle.classLoader = ReadingFragmentArgs::class.java.classLoader
            val __subCategoryId : Long
            if (bundle.containsKey("subCategoryId")) {
                // getLong on a present key holding another type returns 0 instead of failing, so
                // only absence is detected here.
                __subCategoryId = bundle.getLong("subCategoryId")
            } else {
                throw IllegalArgumentException("Required argument \"subCategoryId\" is missing and does not have an android:defaultValue")
            }
            val __relevance : String?
            if (bundle.containsKey("relevance")) {
                // Presence is required but a null value is accepted, matching the nullable
                // property.
                __relevance = bundle.getString("relevance")
            } else {
                throw IllegalArgumentException("Required argument \"relevance\" is missing and does not have an android:defaultValue")
            }
            val __isFavorite : Boolean
            if (bundle.containsKey("isFavorite")) {
                __isFavorite = bundle.getBoolean("isFavorite")
            } else {
                throw IllegalArgumentException("Required argument \"isFavorite\" is missing and does not have an android:defaultValue")
            }
            val __isBookmarked : Boolean
            if (bundle.containsKey("isBookmarked")) {
                __isBookmarked = bundle.getBoolean("isBookmarked")
            } else {
                throw IllegalArgumentException("Required argument \"isBookmarked\" is missing and does not have an android:defaultValue")
            }
            val __videoUrl : String?
            if (bundle.containsKey("videoUrl")) {
                __videoUrl = bundle.getString("videoUrl")
                // getString returns null for a key stored with null, so containsKey alone cannot
                // enforce the non-null videoUrl.
                if (__videoUrl == null) {
                    throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
            }
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            // Every local is assigned on every path that does not throw, and the null checks
            // smart-cast videoUrl and name to non-null.
            return ReadingFragmentArgs(__subCategoryId, __relevance, __isFavorite, __isBookmarked, __videoUrl, __name)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReadingFragmentArgs {
            val __subCategoryId : Long?
            if (savedStateHandle.contains("subCategoryId")) {
                __subCategoryId = savedStateHandle["subCategoryId"]
                // Unlike a Bundle, the handle can hold null under a primitive key, so a present
                // but null subCategoryId is rejected explicitly.
                if (__subCategoryId == null) {
                    throw IllegalArgumentException("Argument \"subCategoryId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subCategoryId\" is missing and does not have an android:defaultValue")
            }
            val __relevance : String?
            if (savedStateHandle.contains("relevance")) {
                // As in fromBundle, a present key holding null yields a null relevance without an
                // error.
                __relevance = savedStateHandle["relevance"]
            } else {
                throw IllegalArgumentException("Required argument \"relevance\" is missing and does not have an android:defaultValue")
            }
            val __isFavorite : Boolean?
            if (savedStateHandle.contains("isFavorite")) {
                __isFavorite = savedStateHandle["isFavorite"]
                if (__isFavorite == null) {
                    throw IllegalArgumentException("Argument \"isFavorite\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isFavorite\" is missing and does not have an android:defaultValue")
            }
            val __isBookmarked : Boolean?
            if (savedStateHandle.contains("isBookmarked")) {
                __isBookmarked = savedStateHandle["isBookmarked"]
                if (__isBookmarked == null) {
                    throw IllegalArgumentException("Argument \"isBookmarked\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isBookmarked\" is missing and does not have an android:defaultValue")
            }
            val __videoUrl : String?
            if (savedStateHandle.contains("videoUrl")) {
                __videoUrl = savedStateHandle["videoUrl"]
                if (__videoUrl == null) {
                    throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
            }
            val __name : String?
            if (savedStateHandle.contains("name")) {
                __name = savedStateHandle["name"]
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            // After the checks, the nullable locals are smart-cast to the non-null constructor
            // types.
            return ReadingFragmentArgs(__subCategoryId, __relevance, __isFavorite, __isBookmarked, __videoUrl, __name)
        }
    }
}
