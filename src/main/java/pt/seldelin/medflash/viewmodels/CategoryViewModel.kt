/*
 * Exposes favorite and bookmark toggles for learning modules, plus a reading-card fetch, and
 * passes each call to its repository. The fetch runs on an IO coroutine and reports its outcome
 * through a new LiveData for each call.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.data.entities.ReadingCardRepository

class CategoryViewModel(private val learningModuleRepository: LearningModuleRepository,
                        private val readingCardRepository: ReadingCardRepository) : ViewModel() {
    fun setFavoriteSubCategory(learningModuleTId: Long, isFavorite: Boolean) { learningModuleRepository.setFavorite(learningModuleTId, isFavorite) }
    
    fun setBookmarkedSubCategory(learningModuleTId: Long, isBookmarked: Boolean) = learningModuleRepository.setBookmarked(learningModuleTId, isBookmarked)
    
    fun fetchReadingCards(learningModuleTId: Long, isVideo: Boolean): LiveData<NetworkException> =
            MutableLiveData<NetworkException>().apply {
                CoroutineScope(Dispatchers.IO).launch {
                    // Posts the NetworkException that fetch returns. When fetch returns null, the
                    // next line posts null instead, so observers still get a value.
                    readingCardRepository.fetch(learningModuleTId, isVideo)?.let { postValue(it); return@launch }
                    postValue(null)
                }
            }
}
