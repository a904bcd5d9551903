/*
 * Drives the settings tab of a logged-in user: account choices written through to the server,
 * refused requests, the cases-per-session counter, the daily reminder, the information links,
 * feedback and log-out. A refused request shows the server's message while the stored user stays
 * as it was. The reminder is followed from its WorkManager work to the JobScheduler job that
 * carries the work id, and that job is started by hand through SystemJobService. Server state is
 * only read while holding the server's lock.
 */
package pt.seldelin.medflash

import android.app.Application
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.workers.WorkHelper

class SettingsTest : AppTest() {

    private val mail = "ana@exemplo.pt"
    private val preferences get() = MedFlashPreferences(AppDriver.context)

    @Before
    fun introductionSeen() {
        // Runs before each test, so every test starts with the introduction flag set.
        MedFlashPreferences(AppDriver.context).didShowIntroduction = true
    }

    /**
     * Shared start of the tests; the destination check fails early when the tab did not open the
     * settings screen.
     */
    private fun openSettings() {
        logIn(mail)
        tapTab(R.id.tab_settings)
        assertEquals(R.id.tabSettingsFragment, AppDriver.destination())
    }

    private fun text(id: Int) = AppDriver.view<TextView>(id).text.toString()

    @Test
    fun accountSettingsChangeTheDefaultCourseAndTheRole() {
        openSettings()
        assertEquals(mail, text(R.id.text_view_user))
        assertEquals("Medicina para Estudantes", text(R.id.button_default_learning_module))
        assertEquals("Estudante", text(R.id.button_function))

        AppDriver.click(R.id.button_default_learning_module)
        // The second course in the list; the server then holds area of expertise 30 for the user.
        chooseInDialog(1)
        assertEquals("Prova Nacional de Acesso", text(R.id.button_default_learning_module))
        assertEquals(30, synchronized(server) { server.user(mail)!!.areaOfExpertise })
        // The content tab now opens the chosen course, and the settings keep it
        tapTab(R.id.tab_content)
        assertEquals(R.id.moduleFragment, AppDriver.destination())
        assertTrue("Prova Nacional de Acesso" in AppDriver.visibleTexts())
        tapTab(R.id.tab_settings)
        assertEquals("Prova Nacional de Acesso", text(R.id.button_default_learning_module))

        AppDriver.click(R.id.button_function)
        // Picking the second role stores role 1118 on the server; afterwards the default course
        // index is back at 0.
        chooseInDialog(1)
        AppDriver.settle { ShadowToast.getTextOfLatestToast() == "Função atualizada." }
        assertEquals(1118, synchronized(server) { server.user(mail)!!.role })
        // The modules are fetched again and the app restarts its main screens on the doctor's course
        AppDriver.settle { AppDriver.destination() == R.id.moduleFragment && "Formação Contínua" in AppDriver.visibleTexts() }
        assertEquals(0, preferences.defaultParentLearningModuleIndex)
    }

    @Test
    fun refusedRequestsShowTheServersReasonAndKeepTheStoredUser() {
        openSettings()
        AppDriver.click(R.id.text_view_send_feedback)
        // An empty description is refused: the server's message shows on screen, no thanks toast
        // appears and no feedback is stored.
        AppDriver.click(R.id.button_send)
        AppDriver.settle { AppDriver.visibleTexts().any { "O feedback está vazio." in it } }
        assertNotEquals("Obrigado pelo seu feedback!", ShadowToast.getTextOfLatestToast())
        assertTrue(synchronized(server) { server.user(mail)!!.feedback.isEmpty() })
        pressDialogButton(DialogInterface.BUTTON_NEUTRAL)

        // The session ends on the server, which then refuses the course change
        synchronized(server) { server.sessions.clear() }
        AppDriver.click(R.id.button_default_learning_module)
        chooseInDialog(1)
        AppDriver.settle { AppDriver.visibleTexts().any { "Sessão terminada. Inicie sessão novamente." in it } }
        // The change was refused, so the stored user keeps its earlier area, 10.
        assertEquals(10, preferences.user!!.areaOfExpertise)
    }

    /** The pending JobScheduler job that runs the reminder work [work], as WorkManager scheduled it. */
    private fun jobOf(work: WorkInfo): JobInfo? = AppDriver.context.getSystemService(JobScheduler::class.java).allPendingJobs
        .singleOrNull { it.extras.getString("EXTRA_WORK_SPEC_ID") == work.id.toString() }

    /**
     * Blocking get() on the future; it returns reminder works in every state, finished ones
     * included, which is why callers filter by state.
     */
    private fun reminders() = WorkManager.getInstance(AppDriver.context).getWorkInfosByTag(WorkHelper.TAG_REMINDER_NOTIFICATION_WORK).get()

    /** The one reminder waiting to run and its job, once it is another than [previous]. */
    private fun pendingReminder(previous: WorkInfo? = null): Pair<WorkInfo, JobInfo> {
        // Waits until exactly one reminder is enqueued, its id differs from previous and its job
        // is pending; passing the old reminder thus waits for the work that replaces it.
        AppDriver.settle { reminders().singleOrNull { it.state == WorkInfo.State.ENQUEUED }.let { it != null && it.id != previous?.id && jobOf(it) != null } }
        return reminders().single { it.state == WorkInfo.State.ENQUEUED }.let { it to jobOf(it)!! }
    }

    @Test
    fun studySettingsSetTheCasesPerSessionAndTheDailyReminder() {
        openSettings()
        // Starts at 30; plus and minus move it by one each, 30 + 1 − 2 = 29, and the value is
        // saved in the preferences.
        assertEquals("30", text(R.id.text_view_clinical_cases_value))
        AppDriver.click(R.id.image_button_plus)
        assertEquals("31", text(R.id.text_view_clinical_cases_value))
        AppDriver.click(R.id.image_button_minus)
        AppDriver.click(R.id.image_button_minus)
        assertEquals("29", text(R.id.text_view_clinical_cases_value))
        assertEquals(29, preferences.questionsPerSession)

        // The reminder starts off with its time button disabled; turning it on enqueues a first
        // reminder, kept as atNoon.
        assertFalse(AppDriver.view<SwitchCompat>(R.id.switch_notification).isChecked)
        assertFalse(AppDriver.view<TextView>(R.id.button_notification).isEnabled)
        AppDriver.click(R.id.switch_notification)
        assertTrue(preferences.isNotificationEnabled)
        val (atNoon) = pendingReminder()

        // The reminder is set for this very minute, so its next time is tomorrow
        val now = Calendar.getInstance()
        AppDriver.click(R.id.button_notification)
        (latestDialog() as TimePickerDialog).updateTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)), text(R.id.button_notification))
        val (reminder, job) = pendingReminder(atNoon)
        val day = TimeUnit.DAYS.toMillis(1)
        // A day is 86 400 000 ms; the window allows up to 120 000 ms less, covering the seconds
        // already past in this minute plus the test's own run time. For example, at 10:30:45 the
        // delay is about 86 355 000 ms.
        assertTrue(job.minLatencyMillis in day - 120_000..day)

        // JobScheduler starts the work when its time comes
        Robolectric.buildService(SystemJobService::class.java).create().get()
            .onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
        // Read after the job ran, which posted the reminder with notification id 1.
        val notifications = shadowOf(AppDriver.context.getSystemService(NotificationManager::class.java))
        // Running the work enqueues the next reminder, waited for by its new id; that one too must
        // wait just under a day.
        val (_, next) = pendingReminder(reminder)
        val notification = notifications.getNotification(1)
        assertEquals("Hora de estudar", shadowOf(notification).contentTitle)
        assertEquals("com.seldelin.medflash.channel_reminder_notification", notification.channelId)
        assertTrue(next.minLatencyMillis in day - 120_000..day)

        // Turning the switch off cancels the reminder: every reminder work finishes and no job
        // stays pending.
        AppDriver.click(R.id.switch_notification)
        assertFalse(preferences.isNotificationEnabled)
        AppDriver.settle { reminders().all { it.state.isFinished } }
        assertTrue(AppDriver.context.getSystemService(JobScheduler::class.java).allPendingJobs.isEmpty())
    }

    @Test
    fun reminderRunsAtTheNextTimeOfDayItIsSetTo() {
        // Only launches the app; this test calls WorkHelper directly instead of using the settings
        // screen.
        AppDriver.launch()
        val now = System.currentTimeMillis()
        // Two and 22 hours from now: later today or tomorrow, or earlier today, so tomorrow
        for (hoursAhead in listOf(2L, 22L)) {
            // Seconds are zeroed because the helper takes only hours and minutes. At 09:15:40, 2 h
            // ahead gives 11:15:00 today, a delay of 1 h 59 min 20 s. 22 h ahead gives 07:15:00,
            // which is already past today, so the reminder runs tomorrow.
            val at = Calendar.getInstance().apply { timeInMillis = now + TimeUnit.HOURS.toMillis(hoursAhead); set(Calendar.SECOND, 0) }
            val delay = WorkHelper.scheduleReminderNotificationWork(AppDriver.context, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE))
                .workSpec.initialDelay
            // The returned work's initial delay must match the gap to at within two seconds either
            // way.
            assertTrue("$hoursAhead h: $delay", delay - (at.timeInMillis - now) in -2000..2000)
        }
    }

    @Test
    fun informationLinksFeedbackAndLogOut() {
        openSettings()
        val started = shadowOf(AppDriver.context as Application)
        val links = listOf(R.id.text_view_about, R.id.text_view_terms_and_conditions, R.id.text_view_privacy_policy, R.id.text_view_rate).map {
            AppDriver.view<TextView>(it).performClick()
            // Each link opens as a view intent; its data address is what is compared below.
            started.nextStartedActivity.also { intent -> assertEquals(Intent.ACTION_VIEW, intent.action) }.data.toString()
        }
        assertEquals(listOf("https://app-studio.example/", "https://learning-portal.example/termos-e-condicoes",
            "https://learning-portal.example/politica-de-privacidade", "market://details?id=pt.seldelin.medflash"), links)

        AppDriver.click(R.id.text_view_send_feedback)
        AppDriver.type(R.id.edit_text_description, "Gostava de mais casos de pediatria.")
        AppDriver.click(R.id.button_send)
        AppDriver.settle { ShadowToast.getTextOfLatestToast() == "Obrigado pelo seu feedback!" }
        assertEquals(listOf("Gostava de mais casos de pediatria."), synchronized(server) { server.user(mail)!!.feedback.map { it.text } })

        AppDriver.click(R.id.text_view_log_out)
        // Log-out ends on the login screen with no server session and no stored user.
        AppDriver.settle { AppDriver.destination() == R.id.loginFragment }
        assertTrue(synchronized(server) { server.sessions.isEmpty() })
        assertEquals(null, preferences.user)
    }
}
