/*
 * Creates LoginViewModel for a ViewModelProvider from the network service, preferences and
 * learning-module repository given to this factory.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.network.MedFlashService

class LoginViewModelFactory(
    private val medFlashService: MedFlashService,
    private val medFlashPreferences: MedFlashPreferences,
    private val learningModuleRepository: LearningModuleRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass plays no part here, and each call returns a new LoginViewModel that shares
        // the factory's single service, preferences and repository.
        return LoginViewModel(medFlashService, medFlashPreferences, learningModuleRepository) as T
    }
}
