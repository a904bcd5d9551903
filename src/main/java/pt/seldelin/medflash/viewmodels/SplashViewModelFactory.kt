/*
 * Builds a SplashViewModel from the three dependencies it holds, whatever model class is
 * requested.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.network.MedFlashService

/**
 * Factory for [SplashViewModel]
 */
class SplashViewModelFactory(
        private val medFlashPreferences: MedFlashPreferences,
        private val medFlashService: MedFlashService,
        private val learningModuleRepository: LearningModuleRepository
) : ViewModelProvider.Factory {
    /**
     * The suppression covers the cast to T, which the compiler cannot verify because modelClass is
     * never consulted.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SplashViewModel(medFlashPreferences, medFlashService, learningModuleRepository) as T
    }
}
