/*
 * Acts as the single gateway for question cards, combining a remote API, a local DAO and
 * WorkManager. Card pages are fetched from the network with IDs joined by "+", and favorites come
 * from one request per learning module. Category and single-card reads go to the local DAO on the
 * IO dispatcher. Favorite flags and answers are queued as background work, and a favorite change
 * is also written locally at once. Feedback is posted directly, and a failed post is reported as a
 * returned NetworkException.
 */
package pt.seldelin.medflash.data.entities

import android.util.Log

import androidx.work.WorkManager

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

import pt.seldelin.medflash.data.FilterData
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.network.MedFlashService
import pt.seldelin.medflash.utilities.extensions.forEachConcurred
import pt.seldelin.medflash.workers.WorkHelper

class QuestionCardRepository(
    private val questionCardDao: QuestionCardDao,
    val medFlashService: MedFlashService,
    private val medFlashPreferences: MedFlashPreferences,
    private val workManager: WorkManager
) {

    companion object {
        private const val TAG = "QuestionCardRepository"

        @Volatile
        private var INSTANCE: QuestionCardRepository? = null

        fun getInstance(questionCardDao: QuestionCardDao,
                        medFlashService: MedFlashService,
                        medFlashPreferences: MedFlashPreferences,
                        workManager: WorkManager): QuestionCardRepository =

            INSTANCE ?: synchronized(this) {

                INSTANCE ?: QuestionCardRepository(
                    questionCardDao,
                    medFlashService,
                    medFlashPreferences,
                    workManager
                ).also {
                    INSTANCE = it
                }
            }
    }

    /**
     * Returns one page of cards, or an empty list when the response fails (the failure is only
     * logged). A non-null filterData switches to the filtered endpoint, which also receives the
     * joined node IDs.
     */
    suspend fun fetch(learningModuleTIds: List<Long>, page: Int, filterData: FilterData? = null): List<QuestionCard> {

        val cardList = mutableListOf<QuestionCard>()

        val joinedLearningModuleTIDs = StringBuilder()

        // Joins IDs with "+" and no trailing separator, e.g. [3, 7, 9] gives "3+7+9"; an empty
        // list gives an empty string.
        for ((i, tId) in learningModuleTIds.withIndex()) {
            if(i < learningModuleTIds.lastIndex)
                joinedLearningModuleTIDs.append("$tId+")
            else
                joinedLearningModuleTIDs.append(tId.toString())
        }

        val response =
            if(filterData != null) {

                val joinedNodeTIDs = StringBuilder()

                // Same joining rule as the module IDs: every element except the last is followed
                // by "+".
                for ((i, value) in filterData.selectedNodeTIDs.withIndex()) {
                    //Set filter
                    if (i < filterData.selectedNodeTIDs.lastIndex)
                        joinedNodeTIDs.append(value + "+")
                    else
                        joinedNodeTIDs.append(value)
                }

                medFlashService.api.getFilteredQuestionCardList(
                    joinedLearningModuleTIDs.toString(),
                    joinedNodeTIDs.toString(),
                    page
                ).await()
            }
            else {

                medFlashService.api.getQuestionCardListV3(
                    joinedLearningModuleTIDs.toString(),
                    page
                ).await()
            }

        if (response.isSuccessful)
            // body() is forced non-null, so a successful response without a body throws instead of
            // returning an empty list.
            cardList.addAll(QuestionCard.parseResponseBody(response.body()!!))
        else {

            Log.e(TAG, "Failed to load question cards of page $page")
        }

        return cardList
    }

    /**
     * Unlike fetch, this issues one request per module ID through forEachConcurred, and every
     * successful response appends to the same list. A failing module is logged and contributes
     * nothing, but the other modules still add their cards.
     */
    suspend fun fetchFavorites(learningModuleTIds: List<Long>, page: Int, filterData: FilterData? = null): List<QuestionCard> {

        val cardList = mutableListOf<QuestionCard>()

        learningModuleTIds.forEachConcurred { tid ->

            val response = if(filterData != null) {

                val joinedNodeTIDs = StringBuilder()

                for ((i, value) in filterData.selectedNodeTIDs.withIndex()) {
                    //Set filter
                    if (i < filterData.selectedNodeTIDs.lastIndex)
                        joinedNodeTIDs.append(value + "+")
                    else
                        joinedNodeTIDs.append(value)
                }


                medFlashService.api.getFilteredFavoriteQuestionCardList(tid, joinedNodeTIDs.toString(), page).await()
            }
            else
                medFlashService.api.getFavoriteQuestionCardList(tid, page).await()

            if(response.isSuccessful)
                cardList.addAll(QuestionCard.parseResponseBody(response.body()!!))
            else
                Log.e(TAG, "Failed to load question cards of page $page")
        }
        return cardList
    }

    /**
     * Always returns an empty list; it makes no DAO or network call.
     */
    suspend fun fetchFiltered(): List<QuestionCard> {

        val cardList = mutableListOf<QuestionCard>()

        return cardList
    }

    /**
     * Each inner list holds the cards that share one nId, in order of first appearance. A card
     * with a null nId throws at the !! operator.
     */
    suspend fun getCategory(categoryIds: LongArray) : List<List<QuestionCard>> {

        return withContext(Dispatchers.IO) {

            val cardList = mutableListOf<List<QuestionCard>>()

            questionCardDao.getCategory(categoryIds).groupBy { it.nId!! }.entries.forEach { (_, questionCards) ->
                cardList.add(questionCards)
            }

            return@withContext cardList.toList()
        }
    }

    suspend fun get(questionCardNId: Long) : QuestionCard? {
        return withContext(Dispatchers.IO) {
            questionCardDao.get(questionCardNId)
        }
    }

    /**
     * Returns immediately. The server update is queued as work, while the local row is updated in
     * a separate IO coroutine that is not awaited. If no user is stored, the user!! access throws
     * before anything is enqueued.
     */
    fun setFavorite(questionCardNId: Long, isFavorite: Boolean) {

        workManager.enqueue(WorkHelper.getFlagWorker(
            questionCardNId,
            "entity_type_node",
            "favorite",
            isFavorite,
            medFlashPreferences.user!!.uid
        ))

        CoroutineScope(Dispatchers.IO).launch {
            questionCardDao.updateFavorite(questionCardNId, isFavorite)
        }
    }

    fun sendAnswer(answerType: String, questionCardNId: Long, parentLearningModuleTId: Long, answerId: Long){

        // Nothing is written locally here; the answer reaches the server only through the queued
        // worker.
        workManager.enqueue(WorkHelper.getPostAnswerWorker(answerType, questionCardNId, parentLearningModuleTId, answerId = answerId))
    }

    suspend fun sendFeedback(feedback: String, questionCardNId: Long) : NetworkException? {

        // The body is built as
        // {"type":"user_feedback","title":"feedback_<millis>","body":[{"value":feedback}],"field_card":[{"target_id":questionCardNId}]},
        // so each title is unique per millisecond.
        val mediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")

        val jsonBody = JSONObject()

        jsonBody.put("type", "user_feedback")
        jsonBody.put("title", "feedback_${Calendar.getInstance().timeInMillis}")

        val bodyJSONArray = JSONArray()

        val valuesJSONObject = JSONObject()
        valuesJSONObject.put("value", feedback)

        bodyJSONArray.put(valuesJSONObject)

        jsonBody.put("body", bodyJSONArray)

        val fieldCardJSONArray = JSONArray()

        val targetIdObject = JSONObject()
        targetIdObject.put("target_id", questionCardNId)

        fieldCardJSONArray.put(targetIdObject)

        jsonBody.put("field_card", fieldCardJSONArray)

        val body: RequestBody = RequestBody.create(mediaType, jsonBody.toString())


        val response = medFlashService.api.sendFeedback(body).await()

        // Null means success. A failed post is returned rather than thrown, carrying the HTTP code
        // and the error body text.
        var networkException : NetworkException? = null

        if(!response.isSuccessful){
            networkException = NetworkException(response.code(), response.errorBody()?.string(), "Falha ao enviar feedback")
        }

        return networkException
    }

}
