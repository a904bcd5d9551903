/*
 * Builds the WorkManager requests for the three workers and writes the input keys that each worker
 * reads back. The flag and answer requests carry their arguments as Data and run only while a
 * network connection is available, and callers must enqueue them. The reminder request is a
 * one-time job delayed until the next occurrence of a given hour and minute. Building it also
 * cancels any reminder work already queued under its tag.
 */
package pt.seldelin.medflash.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.Calendar
import java.util.concurrent.TimeUnit

object WorkHelper {

    /**
     * The flag and answer requests share this constraint, so WorkManager holds them until a
     * network is connected.
     */
    private val networkConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * Every reminder request carries this tag, which lets the next schedule call cancel the
     * previous one.
     */
    const val TAG_REMINDER_NOTIFICATION_WORK = "com.seldelin.medflash.tag_reminder_notification"

    fun getFlagWorker(
        entityNId: Long,
        entityType: String,
        flagType: String,
        isFlagged: Boolean,
        userUId: Long,
    ): OneTimeWorkRequest {
        val flagBuilder =
            OneTimeWorkRequestBuilder<FlagWorker>()
        // These keys must match the ones FlagWorker.doWork reads; a mismatched key would reach the
        // worker as -1 or null and fail the job.
        val data = Data.Builder().apply {
            putLong("entityNId", entityNId)
            putString("entityType", entityType)
            putString("flagType", flagType)
            // The Boolean is stored as 1L or 0L so that FlagWorker can keep -1 as its marker for a
            // missing value.
            putLong("isFlagged", if (isFlagged) 1L else 0L)
            putLong("userUId", userUId)
        }.build()
        flagBuilder.setInputData(data)
        flagBuilder.setConstraints(networkConstraints)
        return flagBuilder.build()
    }

    fun getPostAnswerWorker(
        answerType: String,
        cardTId: Long,
        learningModuleTId: Long,
        time: Int? = null,
        answerId: Long? = null
    ): OneTimeWorkRequest {
        val answerBuilder = OneTimeWorkRequestBuilder<PostAnswerWorker>()
        val data = Data.Builder().apply {
            putString("answerType", answerType)
            putLong("cardTId", cardTId)
            putLong("learningModuleTId", learningModuleTId)
            // A null argument becomes -1, which PostAnswerWorker treats as missing. It fails a
            // reading-time answer sent without time and a question card answer sent without
            // answerId.
            putInt("time", time ?: -1)
            putLong("answerId", answerId ?: -1)
        }.build()
        answerBuilder.setInputData(data)
        answerBuilder.setConstraints(networkConstraints)
        return answerBuilder.build()
    }

    fun scheduleReminderNotificationWork(context: Context, hour: Int, minute: Int):
            OneTimeWorkRequest {
        // Cancelling happens when the request is built, not when it is enqueued, so the caller
        // must enqueue the returned request or no reminder stays scheduled.
        WorkManager.getInstance(context).cancelAllWorkByTag(TAG_REMINDER_NOTIFICATION_WORK)

        val currentDate = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // A time already reached today moves to tomorrow. For example, at 20:00 with 9:00
        // requested, the delay is 13 hours (46,800,000 ms), less the seconds already past 20:00.
        if (calendar.timeInMillis <= currentDate)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        // After the adjustment above the target lies in the future, so timeDiff is positive and
        // normally no more than one day.
        val timeDiff = calendar.timeInMillis - currentDate
        // The request runs once; ReminderNotificationWorker queues the following reminder itself.
        return OneTimeWorkRequestBuilder<ReminderNotificationWorker>()
            .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
            .addTag(TAG_REMINDER_NOTIFICATION_WORK)
            .build()
    }
}
