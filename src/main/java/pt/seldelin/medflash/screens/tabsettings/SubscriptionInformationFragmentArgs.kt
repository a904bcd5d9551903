/*
 * Holds the single required argument of the subscription information screen and moves it between a
 * Bundle and a SavedStateHandle under the key "parentTargetId". Unlike the tab content arguments,
 * there is no default. Both readers throw IllegalArgumentException when the key is absent, and
 * fromSavedStateHandle also throws when the key holds null.
 */
package pt.seldelin.medflash.screens.tabsettings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * With no default value, every caller has to pass an id, including when it builds the object
 * directly.
 */
data class SubscriptionInformationFragmentArgs(
    val parentTargetId: Long,
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("parentTargetId", this.parentTargetId)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("parentTargetId", this.parentTargetId)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionInformationFragmentArgs {
            bundle.classLoader = SubscriptionInformationFragmentArgs::class.java.classLoader
            val __parentTargetId : Long
            // An absent key is an error here, not a fallback to 0. Any route into this screen must
            // supply the id.
            if (bundle.containsKey("parentTargetId")) {
                __parentTargetId = bundle.getLong("parentTargetId")
            } else {
                throw IllegalArgumentException("Required argument \"parentTargetId\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionInformationFragmentArgs(__parentTargetId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SubscriptionInformationFragmentArgs {
            // This is declared Long? only so that a stored null can be detected and rejected
            // before the non-null constructor runs.
            val __parentTargetId : Long?
            if (savedStateHandle.contains("parentTargetId")) {
                __parentTargetId = savedStateHandle["parentTargetId"]
                if (__parentTargetId == null) {
                    throw IllegalArgumentException("Argument \"parentTargetId\" of type long does not support null values")
                }
            } else {
                // The same message as in fromBundle, so both restore paths fail the same way when
                // the id is missing.
                throw IllegalArgumentException("Required argument \"parentTargetId\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionInformationFragmentArgs(__parentTargetId)
        }
    }
}
