/*
 * Serves a reading screen by loading the reading cards under a parent category off the main thread
 * and handing them back as LiveData. It also forwards bookmark, favorite and reading-time updates
 * to the repositories, and reads and writes display and tutorial flags in MedFlashPreferences. The
 * card lookup is the only asynchronous path; every other method calls straight through on the
 * caller's thread. Each getter reads the same MedFlashPreferences property that its paired setter
 * writes.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.data.entities.ReadingCard
import pt.seldelin.medflash.data.entities.ReadingCardRepository

class ReadingViewModel(
    private val learningModuleRepository: LearningModuleRepository,
    private val readingCardRepository: ReadingCardRepository,
    private val medFlashPreferences: MedFlashPreferences
) :
    ViewModel() {

    /**
     * Returns a new, empty LiveData at once, and the IO coroutine fills it later. It uses
     * postValue because setValue may only be called on the main thread, so observers first see no
     * value and then the list. Each call starts its own query and returns a separate LiveData.
     */
    fun getReadingCards(parentCategoryId: Long): LiveData<List<ReadingCard>> {

        val data = MutableLiveData<List<ReadingCard>>()
        CoroutineScope(Dispatchers.IO).launch {
            val readingCards =
                readingCardRepository.getCards(parentCategoryId)
            data.postValue(readingCards)
        }
        return data
    }

    /**
     * Launches no coroutine, so the repository call is made on whichever thread invokes this.
     */
    fun setBookmarked(learningModuleTId: Long, isBookmarked: Boolean) {
        learningModuleRepository.setBookmarked(learningModuleTId, isBookmarked)
    }

    fun setFavorite(learningModuleTId: Long, isFavorite: Boolean) {
        learningModuleRepository.setFavorite(learningModuleTId, isFavorite)
    }

    fun sendReadingTime(answerType: String, readingCardNId: Long, parentLearningModuleTId: Long, time: Int){
        readingCardRepository.sendReadingTime(answerType, readingCardNId, parentLearningModuleTId, time)
    }

    fun saveIsSerif(isSerif: Boolean) {
        medFlashPreferences.isSerif = isSerif
    }

    fun getIsSerif(): Boolean {
        return medFlashPreferences.isSerif
    }

    fun saveTextSize(size: Int) {
        medFlashPreferences.readingTextSize = size
    }

    fun getReadingTextSize(): Int {
        return medFlashPreferences.readingTextSize
    }

    fun saveIsDarkMode(isDarkMode: Boolean) {
        medFlashPreferences.isDarkMode = isDarkMode
    }

    fun getIsDarkMode(): Boolean {
        return medFlashPreferences.isDarkMode
    }

    /**
     * Despite the query-style name, this writes the isOptionsOpened flag that getIsOptionsOpened
     * reads.
     */
    fun isOptionsOpened(isOptionsOpened: Boolean) {
        medFlashPreferences.isOptionsOpened = isOptionsOpened
    }

    fun getIsOptionsOpened(): Boolean {
        return medFlashPreferences.isOptionsOpened
    }

    fun isTextOptionsOpened(isTextOptionsOpened: Boolean) {
        medFlashPreferences.isTextOptionsOpened = isTextOptionsOpened
    }

    fun getIsTextOptionsOpened(): Boolean {
        return medFlashPreferences.isTextOptionsOpened
    }

    fun getHasShownReadingTutorials(): Boolean {
        return medFlashPreferences.hasShownReadingTutorials
    }

    fun setHasShownReadingTutorials(hasShownReadingTutorials: Boolean){
        medFlashPreferences.hasShownReadingTutorials = hasShownReadingTutorials
    }

}
