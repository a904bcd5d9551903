/*
 * Shows the reminder notification and then queues the next one, so reminders form a chain of
 * one-time jobs instead of a periodic one. doWork builds a notification that opens SplashActivity
 * in a fresh task and makes sure the channel exists on Android 8.0 and later before posting it. It
 * then reads the saved reminder time from MedFlashPreferences, keeps only its hour and minute, and
 * gets a new delayed request from WorkHelper, which it enqueues. Because the current run has
 * already reached that time, the new request normally falls on the next day.
 */
package pt.seldelin.medflash.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import pt.seldelin.medflash.R
import pt.seldelin.medflash.SplashActivity
import pt.seldelin.medflash.data.MedFlashPreferences
import java.util.Calendar

/**
 * The builder and the channel created for Android 8.0 and later use this same id; on those
 * versions a notification whose channel id has no matching channel is not shown.
 */
private const val CHANNEL_ID = "com.seldelin.medflash.channel_reminder_notification"

class ReminderNotificationWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {
    override fun doWork(): Result {

        val intent = Intent(applicationContext, SplashActivity::class.java)
        // NEW_TASK is required when starting an activity from a non-activity context, and
        // CLEAR_TASK makes a tap replace the app's existing task with SplashActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // With request code 0 the same PendingIntent is reused for every reminder; FLAG_IMMUTABLE
        // keeps other apps from changing the intent.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent,
            PendingIntent.FLAG_IMMUTABLE)

        val builder =
            NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_medflash_notification)
                .setContentTitle(applicationContext
                    .getString(R.string.reminder_notification_title))
                .setContentText(applicationContext
                    .getString(R.string.reminder_notification_description))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
        // Notification channels exist only from API 26. Creating a channel that already exists
        // does not change its importance, so repeating this on every run is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance: Int =
                NotificationManager.IMPORTANCE_DEFAULT
            val channel =
                NotificationChannel(CHANNEL_ID, "channel_name", importance).apply {
                    description = "channel_description"
                }
            val notificationManager: NotificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as
                        NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // Because the id is fixed at 1, a new reminder replaces one still on screen instead of
        // stacking next to it.
        notificationManager.notify(1, builder.build())

        // Schedule next notification
        val calendar = Calendar.getInstance()
        // notificationTime is read as epoch milliseconds. Only its hour and minute in the current
        // time zone are used, and its date part is ignored.
        calendar.timeInMillis =
            MedFlashPreferences(applicationContext).notificationTime
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // The helper cancels all work under the reminder tag before it returns. Enqueueing after
        // that call means the new request is not among the cancelled work.
        val work = WorkHelper
            .scheduleReminderNotificationWork(applicationContext, hourOfDay, minute)
        val workManager = WorkManager.getInstance(applicationContext)
        workManager.enqueue(work)

        return Result.success()
    }

}
