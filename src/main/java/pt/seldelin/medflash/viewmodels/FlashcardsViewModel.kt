/*
 * Loads flashcards and favorite flashcards page by page for the category and sub-category in the
 * fragment arguments, and forwards favorite toggles, answers and feedback to the repository. Each
 * fetch makes a fresh LiveData, runs the repository call on the IO dispatcher, posts the result
 * and then moves its own page counter on, so repeated calls ask for successive pages. The regular
 * and favorite lists keep separate counters. Tutorial flags are read and written straight through
 * the preferences object.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.entities.Flashcard
import pt.seldelin.medflash.data.entities.FlashcardRepository
import pt.seldelin.medflash.screens.tabcontent.FlashcardsFragmentArgs

class FlashcardsViewModel(
    private val args: FlashcardsFragmentArgs,
    private val flashcardRepository: FlashcardRepository,
    private val medFlashPreferences: MedFlashPreferences
) : ViewModel() {

    /**
     * Next page index for fetchFlashcards; it starts at 0 and goes up by one after each posted
     * result, so three calls ask for pages 0, 1 and 2.
     */
    var page: Int = 0
    /**
     * Plays the same role as page but only for fetchFavoriteFlashcards, so paging through
     * favorites leaves the regular list's position alone.
     */
    var favoritesPage: Int = 0

    fun setFavorite(flashcardNId: Long, isFavorite: Boolean) {
        flashcardRepository.setFavorite(flashcardNId, isFavorite)
    }

    fun sendAnswer(answerType: String, flashcardNId: Long, parentLearningModuleTId: Long) {
        flashcardRepository.sendAnswer(answerType, flashcardNId, parentLearningModuleTId)
    }

    fun fetchFlashcards(): LiveData<List<Flashcard>> {
        val data = MutableLiveData<List<Flashcard>>()
        CoroutineScope(Dispatchers.IO).launch {
            // A subCategoryId of -1 selects the call without subLearningModuleTId; any other value
            // narrows the fetch to that sub-module.
            val result = if (args.subCategoryId == -1L) {
                flashcardRepository.fetch(
                    page = page,
                    learningModuleTId = args.categoryId
                )
            } else {
                flashcardRepository.fetch(
                    page = page,
                    learningModuleTId = args.categoryId,
                    subLearningModuleTId = args.subCategoryId
                )
            }
            data.postValue(result)
            // The counter moves only after this page's result has been posted.
            page += 1
        }
        return data
    }

    fun fetchFavoriteFlashcards(): LiveData<List<Flashcard>> {
        val data = MutableLiveData<List<Flashcard>>()
        CoroutineScope(Dispatchers.IO).launch {
            // Uses the same -1 rule as fetchFlashcards, but reads favoritesPage instead of page.
            val result = if (args.subCategoryId == -1L) {
                flashcardRepository.fetchFavorites(
                    page = favoritesPage,
                    learningModuleTId = args.categoryId
                )
            } else {
                flashcardRepository.fetchFavorites(
                    page = favoritesPage,
                    learningModuleTId = args.categoryId,
                    subLearningModuleTId = args.subCategoryId
                )
            }
            data.postValue(result)
            favoritesPage += 1
        }
        return data
    }

    fun sendFeedback(feedback: String, flashcardNId: Long): LiveData<NetworkException?> {
        val data = MutableLiveData<NetworkException?>()
        // The repository's NetworkException? is posted as it is, so a null result reaches
        // observers as null.
        CoroutineScope(Dispatchers.IO).launch {
            data.postValue(flashcardRepository.sendFeedback(feedback, flashcardNId))
        }
        return data
    }

    fun getHasShownFlashcardFirstTutorials(): Boolean {
        return medFlashPreferences.hasShownFlashcardFirstTutorials
    }

    fun setHasShownFlashcardFirstTutorials(value: Boolean) {
        medFlashPreferences.hasShownFlashcardFirstTutorials = value
    }

    fun getHasSHownFlashcardSecondTutorials(): Boolean {
        return medFlashPreferences.hasShownFlashcardSecondTutorials
    }

    fun setHasShownFlashcardSecondTutorials(value: Boolean) {
        medFlashPreferences.hasShownFlashcardSecondTutorials = value
    }
}
