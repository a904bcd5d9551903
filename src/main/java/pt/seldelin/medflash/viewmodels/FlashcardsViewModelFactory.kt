/*
 * Builds FlashcardsViewModel for a ViewModelProvider, giving each instance the fragment arguments,
 * the repository and the preferences held by this factory.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.entities.FlashcardRepository
import pt.seldelin.medflash.screens.tabcontent.FlashcardsFragmentArgs

class FlashcardsViewModelFactory(
    private val args: FlashcardsFragmentArgs,
    private val flashcardRepository: FlashcardRepository,
    private val medFlashPreferences: MedFlashPreferences
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is not consulted, and every instance created gets the same
        // three dependencies.
        return FlashcardsViewModel(args, flashcardRepository, medFlashPreferences) as T
    }
}
