/*
 * Builds SettingsViewModel instances for ViewModelProvider, passing each the preferences and
 * service this factory was given.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.network.MedFlashService

class SettingsViewModelFactory(private val medFlashPreferences: MedFlashPreferences,
                               private val medFlashService: MedFlashService) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // modelClass is not checked: every call creates a new SettingsViewModel and casts it to T.
        return SettingsViewModel(medFlashPreferences, medFlashService) as T
    }
}
