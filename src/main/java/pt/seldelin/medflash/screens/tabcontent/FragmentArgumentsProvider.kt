/*
 * Supplies a fragment's argument bundle on each call, throwing IllegalStateException when the
 * fragment has no arguments set.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override operator fun invoke() = when (val args = fragment.arguments) {
        null -> error("Fragment $fragment has null arguments")
        else -> args
    }
}
