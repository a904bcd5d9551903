package pt.seldelin.medflash

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import pt.seldelin.medflash.service.FirebaseService
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Runs the app under Robolectric as Android would: starts the manifest's launcher activity, lets the
 * main looper and the app's background threads run, and creates each activity the app starts.
 */
object AppDriver {

    val context: android.app.Application get() = ApplicationProvider.getApplicationContext()

    var current: Activity? = null
        private set

    /** Every activity created since the last [reset], in order. */
    val activities = mutableListOf<Activity>()

    private var controller: ActivityController<out Activity>? = null

    /**
     * Starts the launcher activity and follows the app until nothing more happens. Robolectric does
     * not create the manifest's content providers, so the androidx.startup provider that initialises
     * WorkManager is created first, as Android would at process start, and FirebaseService gets its
     * token as FCM gives it when the app is installed. The device is online on a validated network,
     * which WorkManager's network constraint waits for.
     */
    fun launch(): Activity {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        // Firebase Cloud Messaging hands the installed app its token
        Robolectric.buildService(FirebaseService::class.java).create().get().onNewToken("fcm-token-${context.packageName}")
        return reopen()
    }

    /** The user opens the app from the launcher (again, in the same process). */
    fun reopen(): Activity {
        start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        settle()
        return current!!
    }

    /** The user leaves the app and comes back to it: the current activity is paused and resumed. */
    fun returnToApp() {
        controller!!.pause().resume()
        settle()
    }

    /** Turns the device to [orientation] ("land" or "port") as Android does: the activity is recreated and shown. */
    fun rotate(orientation: String) {
        RuntimeEnvironment.setQualifiers("+$orientation")
        current = controller!!.configurationChange().visible().get().also { activities += it }
        settle()
    }

    private fun start(intent: Intent) {
        controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        current = controller!!.get().also { activities += it }
    }

    /**
     * Idles the main looper while background work goes on, creating every activity the app starts,
     * until [done] holds (or, without a condition, until nothing has changed for a while).
     */
    fun settle(timeoutMs: Long = 10_000, done: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + timeoutMs
        var quiet = 0
        while (System.currentTimeMillis() < end) {
            val ran = shadowOf(Looper.getMainLooper()).let { val before = it.isIdle; it.idle(); !before }
            val started = shadowOf(context).nextStartedActivity
            if (started != null) {
                start(started)
                quiet = 0
                continue
            }
            if (done != null && done()) return
            quiet = if (ran) 0 else quiet + 1
            if (done == null && quiet > 40) return
            Thread.sleep(25)
        }
        if (done != null) throw AssertionError("Timed out waiting; screen shows: ${visibleTexts()}")
    }

    /**
     * Forgets the app's process-wide singletons, which Robolectric keeps from one test to the next
     * while it gives each test a new application, as a new process would; the stored preferences stay.
     */
    fun reset() {
        WorkManagerImpl.setDelegate(null)
        // WorkManager's own instance and androidx.startup's record of it are made again from the
        // new application, or the work would run against the previous test's application
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        for (singleton in listOf("network.MedFlashService", "data.MedFlashDatabase", "data.entities.LearningModuleRepository",
                "data.entities.FlashcardRepository", "data.entities.ReadingCardRepository", "data.entities.StatisticRepository",
                "data.entities.QuestionCardRepository")) {
            val type = Class.forName("pt.seldelin.medflash.$singleton")
            (type.declaredFields.first { it.name.equals("instance", ignoreCase = true) }).apply { isAccessible = true }.set(null, null)
        }
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        current = null
        controller = null
        activities.clear()
    }

    /** The id of the current navigation destination of the activity's nav host. */
    fun destination(): Int? = current!!.findNavController(R.id.nav_host_fragment).currentDestination?.id

    fun <T : View> view(id: Int): T = find(id) ?: throw AssertionError("No shown view ${context.resources.getResourceEntryName(id)}; screen shows: ${visibleTexts()}")

    /** A shown view with this id, in the activity or in a dialog on top of it. */
    fun <T : View> find(id: Int): T? = roots().asReversed().firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { v -> v.isShown } }

    fun click(id: Int) {
        view<View>(id).performClick()
        settle()
    }

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** Texts (and hints of empty fields) of every shown text view, in the activity and its dialogs. */
    fun visibleTexts(): List<String> = roots().flatMap { texts(it) }

    private fun roots(): List<View> {
        val activity = current ?: return emptyList()
        val dialogs = (activity as? FragmentActivity)?.supportFragmentManager?.let { dialogsOf(it.fragments) } ?: emptyList()
        return listOf(activity.window.decorView) + dialogs.mapNotNull { it.dialog?.window?.decorView }
    }

    private fun dialogsOf(fragments: List<Fragment>): List<DialogFragment> = fragments.flatMap {
        (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogsOf(it.childFragmentManager.fragments)
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(if (view.text.isNullOrEmpty()) view.hint?.toString() ?: "" else view.text.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }
}
