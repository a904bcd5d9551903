/*
 * Keeps the local store of reading cards in step with the server and forwards card flags and
 * reading times to background work. fetch pulls every page of cards for a learning module, marks
 * the cards that match the user's favorite flags, then replaces that module's rows in the DAO. The
 * flag methods enqueue WorkManager jobs for the server and also write the DAO on an IO coroutine.
 * One shared instance comes from getInstance.
 */
package pt.seldelin.medflash.data.entities

import androidx.work.WorkManager
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import pt.seldelin.medflash.data.Flag
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.network.MedFlashService
import pt.seldelin.medflash.workers.WorkHelper
import retrofit2.Response

class ReadingCardRepository(
    private val readingCardDao: ReadingCardDao,
    private val medFlashService: MedFlashService,
    private val medFlashPreferences: MedFlashPreferences,
    private val workManager : WorkManager
) {

    companion object {

        /**
         * Volatile so that a value set inside one thread's synchronized block is seen by unlocked
         * reads in other threads.
         */
        @Volatile private var instance: ReadingCardRepository? = null

        fun getInstance(
            readingCardDao: ReadingCardDao,
            medFlashService: MedFlashService,
            medFlashPreferences: MedFlashPreferences,
            workManager: WorkManager
        ) =
            instance ?: synchronized(this) {
                // Checked again under the lock so two threads that both pass the first check still
                // build only one repository; later calls ignore their arguments.
                instance ?: ReadingCardRepository(readingCardDao, medFlashService, medFlashPreferences, workManager)
                    .also { instance = it }
            }
    }

    /**
     * Returns null on success, or a NetworkException for the first failed page; a socket timeout
     * maps to code 408, and other exceptions propagate to the caller.
     */
    suspend fun fetch(
        learningModuleTId: Long,
        isVideo: Boolean
    ) : NetworkException? {

        return try {

            val readingCards : MutableList<ReadingCard> = ArrayList()
            var readingCardList : List<ReadingCard>
            var i = 0

            // Pages are requested from index 0 upward until a page parses to an empty list; for
            // example, pages 0 and 1 with cards and page 2 empty means three requests.
            do {
                val response : Response<ResponseBody> =
                    if (isVideo) {
                        medFlashService.api.getVideoLearningList(learningModuleTId, i++).await()
                    } else {
                        medFlashService.api.getReadingCardList(learningModuleTId, i++).await()
                    }

                // A failed page returns before the DAO is touched, so the stored cards stay as
                // they were.
                if (!response.isSuccessful) return NetworkException(
                        response.code(),
                        response.errorBody()?.string(),
                        "Falha ao baixar os cartões de leitura para o módulo com o target id $learningModuleTId")

                readingCardList = ReadingCard.parseResponseBody(response.body()!!)

                readingCards.addAll(readingCardList)

            } while (!readingCardList.isNullOrEmpty())

            var flags : MutableList<Flag> = ArrayList()
            var flagsList : List<Flag>
            i = 0

            do {
                val response : Response<ResponseBody> = medFlashService.api
                    .getFavoriteFlags(medFlashPreferences.user!!.uid, i++).await()

                if (!response.isSuccessful) return NetworkException(
                    response.code(),
                    response.errorBody()?.string(),
                    "Falha ao baixar os cartões de leitura")

                flagsList = Flag.parseResponseBody(response.body()!!)

                flags.addAll(flagsList)

            } while (!flagsList.isNullOrEmpty())

            // Each flag marks at most the first card with the same nId; for example, a flag with
            // nId 5 over cards with nIds 3 and 5 sets only card 5 as favorite.
            for (flag in flags) {

                for (readingCard in readingCards){

                    if (readingCard.nId == flag.nId){
                        readingCard.isFavorite = true
                        break
                    }

                }

            }

            // Deleting before inserting replaces the module's rows instead of merging them with
            // old ones.
            readingCardDao.deleteCategory(learningModuleTId)
            readingCardDao.insert(readingCards)

            null

        } catch (e : SocketTimeoutException){

            NetworkException(408, null, "Request timed out")

        }

    }

    suspend fun getCards(parentCategoryId : Long) : List<ReadingCard> {

        return withContext(Dispatchers.IO) {
            readingCardDao.getCards(parentCategoryId)
        }

    }

    fun setBookmarked(readingCardNId : Long, isBookmarked: Boolean){
        workManager.enqueue(
            WorkHelper
                .getFlagWorker(readingCardNId, "entity_type_node", "bookmark", isBookmarked,
                    medFlashPreferences.user!!.uid))

        // The local write runs on a new scope and is not awaited, so it may finish after this
        // method returns.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { readingCardDao.setBookmarked(readingCardNId, isBookmarked) }
    }

    fun setFavorite(readingCardNId : Long, isFavorite: Boolean){
        workManager.enqueue(
            WorkHelper
                .getFlagWorker(readingCardNId, "entity_type_node", "favorite", isFavorite,
                    medFlashPreferences.user!!.uid))

        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { readingCardDao.updateFavorite(readingCardNId, isFavorite) }
    }

    fun sendReadingTime(answerType : String, readingCardNId : Long, parentLearningModuleTId: Long, time : Int){
        workManager.enqueue(WorkHelper.getPostAnswerWorker(
            answerType, readingCardNId, parentLearningModuleTId, time))
    }

}
