/*
 * Moves flashcard data between the remote API, the local DAO and WorkManager. Page fetches call
 * the service directly and parse the body into a list. Favourite changes are both queued as
 * background work and written locally on an IO coroutine, while answers are only queued. Feedback
 * is posted at once, and a failure is returned as a NetworkException rather than thrown. One
 * shared instance is built lazily through the companion.
 */
package pt.seldelin.medflash.data.entities

import android.util.Log

import androidx.work.WorkManager

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.network.MedFlashService
import pt.seldelin.medflash.workers.WorkHelper

class FlashcardRepository(
    private val flashcardDao: FlashcardDao,
    private val medFlashService: MedFlashService,
    private val medFlashPreferences: MedFlashPreferences,
    private val workManager: WorkManager
) {

    suspend fun fetch(
        page: Int,
        learningModuleTId: Long,
        subLearningModuleTId: Long? = null
    ): List<Flashcard> {
        // A non-null sub-module id selects the three-argument endpoint; null falls back to the
        // module-only overload.
        val response =
            if (subLearningModuleTId != null) medFlashService.api.getFlashcards(
                learningModuleTId,
                subLearningModuleTId,
                page
            ).await()
            else medFlashService.api.getFlashcards(learningModuleTId, page).await()

        if (!response.isSuccessful) {
            Log.e("FlashcardRepository", "Failed to load flashcards in page $page")
            // Failure yields an empty list, so a caller sees the same result as for a page with no
            // cards.
            return listOf()
        }

        return Flashcard.parseResponseBody(response.body()!!)
    }

    suspend fun fetchFavorites(
        page: Int,
        learningModuleTId: Long,
        subLearningModuleTId: Long? = null
    ): List<Flashcard> {
        val response =
            if (subLearningModuleTId != null) medFlashService.api.getFavoriteFlashcards(
                learningModuleTId,
                subLearningModuleTId,
                page
            ).await()
            else medFlashService.api.getFavoriteFlashcards(learningModuleTId, page).await()

        if (!response.isSuccessful) {
            Log.e("FlashcardRepository", "Failed to load favorite flashcards in page $page")
            return listOf()
        }

        return Flashcard.parseResponseBody(response.body()!!)
    }

    fun setFavorite(flashcardNId: Long, isFavorite: Boolean) {
        // The stored user must exist before this is called: the user!! below throws before any
        // work is queued or any row is written.
        val user = medFlashPreferences.user

        workManager.enqueue(
            WorkHelper.getFlagWorker(
                flashcardNId,
                "entity_type_node",
                "favorite",
                isFavorite,
                user!!.uid
            )
        )

        // The local update runs in a new IO scope tied to no lifecycle, so the method returns at
        // once, and the local row and the queued remote flag change independently.
        CoroutineScope(Dispatchers.IO).launch {
            flashcardDao.updateFavorite(
                flashcardNId,
                isFavorite
            )
        }
    }

    fun sendAnswer(answerType: String, flashcardNId: Long, parentLearningModuleTId: Long) {
        workManager.enqueue(WorkHelper.getPostAnswerWorker(answerType, flashcardNId, parentLearningModuleTId))
    }

    suspend fun sendFeedback(feedback: String, flashcardNId: Long): NetworkException? {
        val mediaType = MediaType.parse("application/json; charset=utf-8")

        val jsonBody = JSONObject()
        jsonBody.put("type", "user_feedback")
        // The millisecond timestamp gives each feedback entry its own title, as in feedback_
        // followed by the current epoch millis.
        jsonBody.put("title", "feedback_${Calendar.getInstance().timeInMillis}")
        val bodyArray = JSONArray()
        val bodyObj = JSONObject()
        bodyObj.put("value", feedback)
        bodyArray.put(bodyObj)
        // Each field is sent as an array of single-key objects: the text under value here, and the
        // card id under target_id in field_card.
        jsonBody.put("body", bodyArray)
        val cardArray = JSONArray()
        val cardObj = JSONObject()
        cardObj.put("target_id", flashcardNId)
        cardArray.put(cardObj)
        jsonBody.put("field_card", cardArray)
        val body = RequestBody.create(mediaType, jsonBody.toString())

        val response = medFlashService.api.sendFeedback(body).await()

        if (!response.isSuccessful) return NetworkException(
            response.code(),
            response.errorBody()?.string(),
            "Falha ao enviar o feedback"
        )

        // A null result means the feedback was accepted.
        return null
    }

    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: FlashcardRepository? = null

        fun getInstance(
            flashcardDao: FlashcardDao,
            medFlashService: MedFlashService,
            medFlashPreferences: MedFlashPreferences,
            workManager: WorkManager
        ) =
            instance ?: synchronized(this) {
                instance ?: FlashcardRepository(
                    flashcardDao,
                    medFlashService,
                    medFlashPreferences,
                    workManager
                ).also { instance = it }
            }
    }
}
