/*
 * Posts one user response record for a card to the server from a WorkManager job. doWork reads the
 * values packed by WorkHelper.getPostAnswerWorker. It checks that the answer type is one of six
 * known field names and that each id the type needs is present. It then builds a JSON body in
 * which every field is an array holding one object. The answer type string itself becomes the key
 * of one field, so these constants must match the server's field names exactly. The request runs
 * synchronously, and its HTTP status sets the job result.
 */
package pt.seldelin.medflash.workers

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.network.MedFlashService
import java.util.Calendar

private const val TAG = "PostAnswerWorker"

class PostAnswerWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    /**
     * Each constant serves both as an accepted answerType value and as the JSON key under which
     * the answer value is written.
     */
    companion object {
        const val ANSWER_TYPE_READING_TIME = "field_readingcard_time"
        const val ANSWER_TYPE_FLASHCARD_CORRECT = "field_flashcard_response_correct"
        const val ANSWER_TYPE_FLASHCARD_REPEAT = "field_flashcard_response_repeat"
        const val ANSWER_TYPE_FLASHCARD_WRONG = "field_flashcard_response_wrong"
        const val ANSWER_TYPE_QUESTIONCARD_CORRECT = "field_questioncard_response_corr"
        const val ANSWER_TYPE_QUESTIONCARD_WRONG = "field_questioncard_response_wron"
    }

    override fun doWork(): Result {
        val answerType = inputData.getString("answerType")
        // -1 marks a missing value; time and answerId are optional in WorkHelper and arrive as -1
        // when the caller leaves them out.
        val cardTId = inputData.getLong("cardTId", -1)
        val learningModuleTId = inputData.getLong("learningModuleTId", -1)
        val time = inputData.getInt("time", -1)
        val answerId = inputData.getLong("answerId", -1)

        // The answer type must be one of the six constants, and the card and module ids are always
        // required. A reading-time answer also needs time, and a question card answer needs
        // answerId; flashcard answers need neither.
        if (!(answerType == ANSWER_TYPE_FLASHCARD_CORRECT
                    || answerType == ANSWER_TYPE_FLASHCARD_REPEAT
                    || answerType == ANSWER_TYPE_FLASHCARD_WRONG
                    || answerType == ANSWER_TYPE_QUESTIONCARD_CORRECT
                    || answerType == ANSWER_TYPE_QUESTIONCARD_WRONG
                    || answerType == ANSWER_TYPE_READING_TIME)
            || cardTId == -1L
            || learningModuleTId == -1L
            || (answerType == ANSWER_TYPE_READING_TIME && time == -1)
            || ((answerType == ANSWER_TYPE_QUESTIONCARD_CORRECT
                    || answerType == ANSWER_TYPE_QUESTIONCARD_WRONG)
                    && answerId == -1L)
        ) {
            Log.e(TAG, "Failed to post answer: Some arguments are invalid")
            return Result.failure()
        }

        val medFlashService =
            MedFlashService.getInstance(MedFlashPreferences(applicationContext))
        val mediaType = MediaType.parse("application/json")
        val jsonPayload = JSONObject()

        // The body describes a new record of type user_responses that holds the fields added
        // below.
        jsonPayload.put("type", "user_responses")

        // Title built from the current time
        jsonPayload.put("title", "title_${Calendar.getInstance().timeInMillis}")

        // The card and module references share the same shape, so card 42 becomes "field_card":
        // [{"target_id": 42}].
        val fieldCardArray = JSONArray()
        val fieldCardValue = JSONObject()
        fieldCardValue.put("target_id", cardTId)
        fieldCardArray.put(fieldCardValue)
        jsonPayload.put("field_card", fieldCardArray)

        val fieldModuleArray = JSONArray()
        val fieldModuleValue = JSONObject()
        fieldModuleValue.put("target_id", learningModuleTId)
        fieldModuleArray.put(fieldModuleValue)
        jsonPayload.put("field_learning_module_response", fieldModuleArray)

        val fieldAnswerTypeArray = JSONArray()
        val fieldAnswerTypeValue = JSONObject()
        // A reading-time answer sends the measured time as its value, and every other type sends
        // 1, so the key that carries the value tells which outcome happened. For example, a wrong
        // flashcard answer adds "field_flashcard_response_wrong": [{"value": 1}].
        fieldAnswerTypeValue.put("value", if (answerType == ANSWER_TYPE_READING_TIME) time else 1)
        fieldAnswerTypeArray.put(fieldAnswerTypeValue)
        jsonPayload.put(answerType, fieldAnswerTypeArray)

        // Only question card answers reference the chosen answer. It is sent as a paragraph, and
        // answerId is used as both target_id and target_revision_id.
        if (answerType == ANSWER_TYPE_QUESTIONCARD_WRONG
            || answerType == ANSWER_TYPE_QUESTIONCARD_CORRECT) {
            val responseParagraphArray = JSONArray()
            val responseParagraphValue = JSONObject()
            responseParagraphValue.put("target_id", answerId)
            responseParagraphValue.put("target_revision_id", answerId)
            responseParagraphValue.put("target_type", "paragraph")
            responseParagraphArray.put(responseParagraphValue)
            jsonPayload.put("field_questioncard_response_p_id", responseParagraphArray)
        }

        val body =
            RequestBody.create(mediaType, jsonPayload.toString())
        // The request blocks this worker's thread until the server replies.
        val response = medFlashService.api.sendAnswer(body).execute()

        // Any status outside 2xx fails the job, and WorkManager does not run it again.
        return if (!response.isSuccessful) {
            Log.d(
                TAG,
                "HTTP ${response.code()}: Failed to post answer for card with tId \"$cardTId\""
            )
            Result.failure()
        } else {
            Log.d(
                TAG,
                "HTTP ${response.code()}: Posted answer for card with tId \"$cardTId\" successfully !"
            )
            Result.success()
        }
    }
}
