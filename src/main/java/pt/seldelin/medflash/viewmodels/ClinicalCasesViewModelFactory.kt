/*
 * Supplies ClinicalCasesViewModel to a ViewModelProvider, passing on the question-card repository
 * and preferences it holds. create ignores modelClass and casts the new instance to T without a
 * check.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.entities.QuestionCardRepository

class ClinicalCasesViewModelFactory(
    private val questionCardRepository: QuestionCardRepository,
    private val medFlashPreferences: MedFlashPreferences
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ClinicalCasesViewModel(questionCardRepository, medFlashPreferences) as T
}
