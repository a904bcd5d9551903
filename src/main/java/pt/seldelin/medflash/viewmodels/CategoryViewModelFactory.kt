/*
 * Supplies CategoryViewModel to a ViewModelProvider, built from the two repositories it holds.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.data.entities.ReadingCardRepository

class CategoryViewModelFactory(private val learningModuleRepository: LearningModuleRepository,
                               private val readingCardRepository: ReadingCardRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, and the new CategoryViewModel is cast to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CategoryViewModel(learningModuleRepository, readingCardRepository) as T
}
