/*
 * Supplies ViewModelProvider with ReadingViewModel instances, holding the two repositories and the
 * preferences so the view model can receive them through its constructor.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.data.entities.ReadingCardRepository

class ReadingViewModelFactory(
    private val learningModuleRepository: LearningModuleRepository,
    private val readingCardRepository: ReadingCardRepository,
    private val medFlashPreferences: MedFlashPreferences
) :
    ViewModelProvider.Factory {
    /**
     * Builds a fresh ReadingViewModel from the stored dependencies and casts it to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ReadingViewModel(learningModuleRepository, readingCardRepository, medFlashPreferences) as T
    }
}
