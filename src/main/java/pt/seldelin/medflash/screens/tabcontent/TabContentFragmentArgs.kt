/*
 * Holds the two arguments of the tab content screen and converts them to and from a Bundle or a
 * SavedStateHandle, using the keys "parentTargetId" and "parentSponsorUrl". Both arguments are
 * optional. A missing id becomes 0 and a missing sponsor URL becomes null, so
 * TabContentFragmentArgs() equals fromBundle(Bundle()). toBundle and fromBundle restore equal
 * values. So do toSavedStateHandle and fromSavedStateHandle.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * These defaults must match the fallbacks in both companion readers. Otherwise a missing key would
 * decode to a different value than a default-constructed instance.
 */
data class TabContentFragmentArgs(
    val parentTargetId: Long = 0,
    val parentSponsorUrl: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("parentTargetId", this.parentTargetId)
        __result.putString("parentSponsorUrl", this.parentSponsorUrl)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("parentTargetId", this.parentTargetId)
        __result.set("parentSponsorUrl", this.parentSponsorUrl)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TabContentFragmentArgs {
            bundle.classLoader = TabContentFragmentArgs::class.java.classLoader
            // The key check makes the fallback of 0 explicit instead of relying on what getLong
            // returns for an absent key.
            val __parentTargetId : Long
            if (bundle.containsKey("parentTargetId")) {
                __parentTargetId = bundle.getLong("parentTargetId")
            } else {
                __parentTargetId = 0
            }
            val __parentSponsorUrl : String?
            if (bundle.containsKey("parentSponsorUrl")) {
                __parentSponsorUrl = bundle.getString("parentSponsorUrl")
            } else {
                __parentSponsorUrl = null
            }
            return TabContentFragmentArgs(__parentTargetId, __parentSponsorUrl)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TabContentFragmentArgs {
            // This is declared Long? so that a stored null can be caught. A key set to null
            // throws, while an absent key gives 0.
            val __parentTargetId : Long?
            if (savedStateHandle.contains("parentTargetId")) {
                __parentTargetId = savedStateHandle["parentTargetId"]
                if (__parentTargetId == null) {
                    throw IllegalArgumentException("Argument \"parentTargetId\" of type long does not support null values")
                }
            } else {
                __parentTargetId = 0
            }
            val __parentSponsorUrl : String?
            if (savedStateHandle.contains("parentSponsorUrl")) {
                // The value is read back as a String? without a default, so a null stored under
                // the key passes through unchanged.
                __parentSponsorUrl = savedStateHandle["parentSponsorUrl"]
            } else {
                __parentSponsorUrl = null
            }
            return TabContentFragmentArgs(__parentTargetId, __parentSponsorUrl)
        }
    }
}
