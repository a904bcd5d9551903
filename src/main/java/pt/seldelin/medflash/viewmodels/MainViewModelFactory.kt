/*
 * Supplies MainViewModel to a ViewModelProvider, passing on the four repositories, the preferences
 * and the network service it was built with. Every create call builds a new MainViewModel, and all
 * of them share these same six dependencies.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.entities.FlashcardRepository
import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.data.entities.QuestionCardRepository
import pt.seldelin.medflash.data.entities.StatisticRepository
import pt.seldelin.medflash.network.MedFlashService

class MainViewModelFactory(
    private val learningModuleRepository: LearningModuleRepository,
    private val flashcardRepository: FlashcardRepository,
    private val statisticRepository: StatisticRepository,
    private val questionCardRepository: QuestionCardRepository,
    private val medFlashPreferences: MedFlashPreferences,
    private val medFlashService: MedFlashService
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are passed by position in the order the factory declares them, from the
        // learning-module repository through to the service, and modelClass is ignored.
        return MainViewModel(
            learningModuleRepository,
            flashcardRepository,
            statisticRepository,
            questionCardRepository,
            medFlashPreferences,
            medFlashService
        ) as T
    }
}
