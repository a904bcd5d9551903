/*
 * Sends one flag or unflag request for a node or taxonomy entity to the server from a WorkManager
 * job. doWork reads five values from the input Data that WorkHelper.getFlagWorker packs and fails
 * the job if any is missing or outside its allowed set. It then maps the worker's entity and flag
 * constants to the server's entity_type and flag_id strings and posts them as JSON. The HTTP call
 * runs synchronously on the worker's thread, and its status decides whether the job succeeds or
 * fails.
 */
package pt.seldelin.medflash.workers

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.network.MedFlashService

private const val TAG = "FlagWorker"

class FlagWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    /**
     * These are the values callers pass as entityType and flagType, and doWork accepts only these
     * four, so any other string fails the job.
     */
    companion object {
        const val ENTITY_TYPE_NODE = "entity_type_node"
        const val ENTITY_TYPE_TAXONOMY = "entity_type_taxonomy"
        const val FLAG_TYPE_FAVORITE = "favorite"
        const val FLAG_TYPE_BOOKMARK = "bookmark"
    }

    override fun doWork(): Result {
        // Each numeric key defaults to -1 when it is absent, so -1 stands for a missing value and
        // an id of -1 would be rejected.
        val entityNId = inputData.getLong("entityNId", -1)
        val entityType = inputData.getString("entityType")
        val flagType = inputData.getString("flagType")
        // isFlagged arrives as a Long, where 1 means flag and 0 means unflag; any other value
        // except -1 passes the check and is sent as unflag.
        val isFlagged = inputData.getLong("isFlagged", -1)
        val userUId = inputData.getLong("userUId", -1)

        // A single bad input is enough to end the job with Result.failure(), which WorkManager
        // does not retry.
        if (entityNId == -1L
            || !(entityType == ENTITY_TYPE_NODE || entityType == ENTITY_TYPE_TAXONOMY)
            || !(flagType == FLAG_TYPE_FAVORITE || flagType == FLAG_TYPE_BOOKMARK)
            || isFlagged == -1L
            || userUId == -1L
        ) {
            Log.e(TAG, "Failed to flag entity: Some arguments are invalid")
            return Result.failure()
        }

        val medFlashService =
            MedFlashService.getInstance(MedFlashPreferences(applicationContext))
        val mediaType = MediaType.parse("application/json")
        val jsonPayload = JSONObject()

        jsonPayload.put("entity_id", entityNId)
        when (entityType) {
            ENTITY_TYPE_NODE -> jsonPayload.put("entity_type", "node")
            else -> jsonPayload.put("entity_type", "taxonomy_term")
        }
        // flag_id depends on both inputs: a favorite on a node gives "favorite" and on a taxonomy
        // gives "favorite_learning_module", while a bookmark gives "read" or
        // "read_learning_module".
        when (flagType) {
            FLAG_TYPE_FAVORITE -> {
                when (entityType) {
                    ENTITY_TYPE_NODE -> jsonPayload.put("flag_id", "favorite")
                    else -> jsonPayload.put("flag_id", "favorite_learning_module")
                }
            }
            else -> {
                when (entityType) {
                    ENTITY_TYPE_NODE -> jsonPayload.put("flag_id", "read")
                    else -> jsonPayload.put("flag_id", "read_learning_module")
                }
            }
        }
        jsonPayload.put("uid", userUId)
        jsonPayload.put("flag_action", if (isFlagged == 1L) "flag" else "unflag")

        val body =
            RequestBody.create(mediaType, jsonPayload.toString())
        // execute() blocks until the response arrives; doWork already runs on a background thread,
        // so the call is made inline.
        val response = medFlashService.api.flagEntity(body).execute()

        // Only a 2xx status counts as success; any other code fails the job without a retry.
        return if (!response.isSuccessful) {
            Log.d(TAG, "HTTP ${response.code()}: Failed to flag entity with nId \"$entityNId\"")
            Result.failure()
        } else {
            Log.d(TAG, "HTTP ${response.code()}: Sent flag for nId \"$entityNId\" successfully !")
            Result.success()
        }
    }
}
