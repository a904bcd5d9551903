/*
 * Serves paged clinical-case question cards, favorite cards, answers and feedback to the UI, and
 * reads and writes a tutorial-shown flag in preferences. Both card fetches share one page counter.
 * Each call first advances the counter, resetting it if asked, then captures its value. It then
 * queries the repository on an IO coroutine and posts the list to a new LiveData. Answers and
 * favorite toggles go straight to the repository.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pt.seldelin.medflash.data.FilterData
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.entities.QuestionCard
import pt.seldelin.medflash.data.entities.QuestionCardRepository

class ClinicalCasesViewModel(private val questionCardRepository: QuestionCardRepository, private val medFlashPreferences: MedFlashPreferences) : ViewModel() {
    /**
     * Starts at -1 so that the first fetch, after its increment, requests page 0.
     */
    private var page = -1
    
    fun fetchQuestionCards(categoryIds: List<Long>, filterData: FilterData? = null, resetPageCounter: Boolean = false): LiveData<List<QuestionCard>> =
            updatePageCounter(resetPageCounter).let {
                // The page is read now; a later call may advance the counter before the request runs.
                val currentPage = page
                MutableLiveData<List<QuestionCard>>().apply { CoroutineScope(Dispatchers.IO).launch { postValue(questionCardRepository.fetch(categoryIds, currentPage, filterData)) } }
            }
    
    /**
     * Uses the same counter as fetchQuestionCards. After fetchQuestionCards requests page 0,
     * calling this without reset requests page 1.
     */
    fun fetchFavoriteQuestionCards(categoryIds: List<Long>, filterData: FilterData? = null, resetPageCounter: Boolean = false): LiveData<List<QuestionCard>> =
            updatePageCounter(resetPageCounter).let {
                val currentPage = page
                MutableLiveData<List<QuestionCard>>().apply {
                    CoroutineScope(Dispatchers.IO).launch { postValue(questionCardRepository.fetchFavorites(categoryIds, currentPage, filterData)) }
                }
            }
    
    fun setFavorite(questionCardNId: Long, isFavorite: Boolean) =
            questionCardRepository.setFavorite(questionCardNId, isFavorite)

    fun sendAnswer(answerType: String, questionCardNId: Long, parentLearningModuleTId: Long, answerId: Long) = questionCardRepository.sendAnswer(answerType, questionCardNId, parentLearningModuleTId, answerId)
    
    /**
     * Posts the NetworkException from sendFeedback, or null when none is returned.
     */
    fun sendFeedback(feedback: String, questionCardNId: Long): LiveData<NetworkException> =
            MutableLiveData<NetworkException>().apply {
                CoroutineScope(Dispatchers.IO).launch {
                    questionCardRepository.sendFeedback(feedback, questionCardNId)?.let { postValue(it); return@launch }
                    postValue(null)
                }
            }
    
    var hasShownClinicalCasesTutorials: Boolean
        get() = medFlashPreferences.hasShownClinicalCasesTutorials
        set(value) {
            medFlashPreferences.hasShownClinicalCasesTutorials = value
        }
    
    /**
     * With reset, -1 plus the increment gives page 0. Without reset, page 0 becomes 1, then 2, and
     * so on.
     */
    private fun updatePageCounter(reset: Boolean = false) {
        if (reset) { page = -1 }
        page++
    }
}
