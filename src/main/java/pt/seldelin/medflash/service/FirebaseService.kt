/*
 * Receives Firebase Cloud Messaging callbacks. It stores each refreshed registration token in
 * MedFlashPreferences and routes each incoming message either to an in-process logout broadcast or
 * to a system notification. A message whose data has action "user_logout" becomes a
 * LocalBroadcastManager broadcast on INTENT_FILTER_LOGOUT. Other messages are shown only when they
 * carry a notification payload. Showing one first makes sure the notification channel exists, then
 * posts through NotificationManagerCompat with an id built from the current time.
 */
package pt.seldelin.medflash.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.MedFlashPreferences

private const val TAG = "FirebaseService"

class FirebaseService : FirebaseMessagingService() {

    companion object {
        /**
         * Action string of the local broadcast sent for a logout message; receivers must register
         * for this exact value.
         */
        const val INTENT_FILTER_LOGOUT = "firebaseService_intentFilter_logout"
    }

    /**
     * Created lazily so applicationContext is read only after the service is attached, not while
     * the instance is being constructed.
     */
    private val broadcaster: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(applicationContext)
    }

    private val medFlashPreferences by lazy {
        MedFlashPreferences(applicationContext)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Got new token")
        // Overwrites any previously stored token with the latest one.
        medFlashPreferences.firebaseToken = token
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // The logout check is made first, so a logout message shows no notification even if it
        // also has a notification payload.
        if (remoteMessage.data["action"] == "user_logout") {
            val intent = Intent(INTENT_FILTER_LOGOUT)
            broadcaster.sendBroadcast(intent)
        } else {
            // Messages with no logout action and no notification payload are dropped here without
            // any effect.
            remoteMessage.notification?.let {
                setNotification(remoteMessage)
            }
        }
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The channel id must match the id given to NotificationCompat.Builder below;
            // otherwise, on Android O and later, the notification targets a channel that was never
            // created.
            val channel = NotificationChannel(
                "notificationsChannel",
                name,
                importance
            )
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun setNotification(remoteMessage: RemoteMessage) {
        createNotificationChannel()
        val datetime = Date()
        // Formats day of month, hours, minutes and seconds as eight digits; for example, the 31st
        // at 23:59:59 gives 31235959, which fits in an Int.
        val simpleDateFormat = SimpleDateFormat("ddHHmmss", Locale.US)
        val notificationId = Integer.parseInt(simpleDateFormat.format(datetime))

        val builder =
            NotificationCompat.Builder(this, "notificationsChannel")
                .setSmallIcon(R.drawable.ic_medflash_notification)
                .setContentTitle(remoteMessage.notification!!.title)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(
                            remoteMessage.notification?.body
                        )
                )
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
        with(NotificationManagerCompat.from(this)) {
            notify(notificationId, builder.build())
        }
    }

}
