/*
 * Creates a SubscriptionViewModel holding the given MedFlashService, whatever class is asked for.
 * The result is cast to the requested type without a check.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pt.seldelin.medflash.network.MedFlashService

/**
 * Factory for [SubscriptionViewModel]
 */
class SubscriptionViewModelFactory(private val medFlashService: MedFlashService) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SubscriptionViewModel(medFlashService) as T
}
