/*
 * Reads the required url argument from a navigation Bundle into a value object. A missing key or a
 * null value throws IllegalArgumentException, so a built WebViewFragmentArgs never holds a null
 * url.
 */
package pt.seldelin.medflash.screens

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Designed for passing arguments to `[WebViewFragment]`.
 */
data class WebViewFragmentArgs(
    val url: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // The class loader is set before any value is read, so the bundle unparcels with the
            // app's classes.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return WebViewFragmentArgs(__url)
        }
    }
}
