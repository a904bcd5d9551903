/*
 * Checks the push service under Robolectric: a new token is written to the preferences, a message
 * with a notification part is posted on the app's channel with its title and body, and a data-only
 * message posts nothing. The service is built and created through Robolectric and fed
 * RemoteMessage objects that message() makes from a Bundle. The result is read from the shadow of
 * the system NotificationManager.
 */
package pt.seldelin.medflash

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.service.FirebaseService

class PushMessagesTest : AppTest() {

    /** A message as FCM hands it to the app: its data, and a notification when [title] is given. */
    private fun message(title: String?, vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        // Each message gets an id taken from the nanosecond clock.
        putString("google.message_id", "0:${System.nanoTime()}")
        data.forEach { (key, value) -> putString(key, value) }
        title?.let {
            // These keys are set only when a title is given, with the enable flag, so the message
            // carries a notification part; with null the message holds the data pairs alone.
            putString("gcm.notification.e", "1")
            putString("gcm.notification.title", it)
            putString("gcm.notification.body", "Há novos casos clínicos de cardiologia.")
        }
    })

    /**
     * A getter, so the shadow is looked up on every read.
     */
    private val notifications get() = shadowOf(AppDriver.context.getSystemService(NotificationManager::class.java))

    @Test
    fun firebaseServiceStoresItsTokenAndShowsNotifications() {
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        service.onNewToken("fcm-token-2")
        assertEquals("fcm-token-2", MedFlashPreferences(AppDriver.context).firebaseToken)

        service.onMessageReceived(message("Novidades", "module" to "101"))
        val notification = notifications.allNotifications.single()
        assertEquals("notificationsChannel", notification.channelId)
        assertEquals("Notificações MedFlash", AppDriver.context.getSystemService(NotificationManager::class.java)
            .getNotificationChannel("notificationsChannel").name)
        assertEquals("Novidades", shadowOf(notification).contentTitle)
        assertEquals("Há novos casos clínicos de cardiologia.", shadowOf(notification).bigText)
    }

    @Test
    fun aDataMessageWithoutNotificationShowsNothing() {
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(message(null, "module" to "101"))
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
