/*
 * Robolectric tests that drive the whole app through AppDriver against the test server from
 * AppTest. They cover the launch-time session check, log in, logouts caused by an ended session or
 * a push message, password recovery, the registration wizard, and how the HTTP client handles
 * cookies, CSRF tokens and failures. Each test acts as a user would, clicking ids and typing
 * texts. It then checks what the server recorded, what MedFlashPreferences and the module table
 * hold, and which navigation graph or destination is showing. Server state is read and changed
 * under synchronized(server).
 */
package pt.seldelin.medflash

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pt.seldelin.medflash.data.MedFlashDatabase
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.UserRole
import pt.seldelin.medflash.network.MedFlashService
import pt.seldelin.medflash.service.FirebaseService
import pt.seldelin.medflash.viewmodels.MainViewModel
import java.net.InetAddress
import java.net.ServerSocket

/** The account jobs: session check at launch, log in, log out when the session ends, recover password, register. */
class AccountTest : AppTest() {

    /**
     * A getter, so each use builds MedFlashPreferences on the current application context.
     */
    private val preferences get() = MedFlashPreferences(AppDriver.context)

    /**
     * The id of the graph set on the nav host, which tells the login flow (nav_login) apart from
     * the main app (nav_main).
     */
    private fun graph() = AppDriver.current!!.findNavController(R.id.nav_host_fragment).graph.id

    /**
     * runBlocking because the DAO's getAll suspends; the stored modules are reduced to the set of
     * their tIds for comparison.
     */
    private fun storedModuleTids() = runBlocking { MedFlashDatabase.getInstance(AppDriver.context).learningModuleDao().getAll() }.map { it.tId }.toSet()

    /** The app starts again from the launcher in a new process; what it stored stays. */
    private fun relaunch() {
        // reset drops the singletons first, so the database, service and repositories are made
        // again, as in a new process.
        AppDriver.reset()
        AppDriver.launch()
    }

    /** Picks item [index] of the single-choice dialog on top and returns the items it offered. */
    private fun choose(index: Int): List<String> {
        // The dialog on top must be a list AlertDialog, or the cast throws.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val items = List(list.adapter.count) { list.adapter.getItem(it).toString() }
        // performItemClick with a freshly made item view runs the dialog's item listener as a tap
        // would.
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        AppDriver.settle()
        return items
    }

    /**
     * Presses the neutral button of the latest AlertDialog, which is the only button of
     * ErrorDialogFragment, and lets the app react.
     */
    private fun closeError() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        AppDriver.settle()
    }

    @Test
    fun launchWithLiveSessionFetchesModulesThenOpensMainOnce() {
        logIn()
        // The module is added after logIn, so only the fetch at relaunch can store tid 104.
        synchronized(server) { server.putModule(JSONObject(mapOf("tid" to "104", "name" to "Gastrenterologia", "parent_target_id" to "10", "depth_level" to "2"))) }

        relaunch()

        // Exactly one MainActivity: the main screen must not be opened a second time after the
        // fetch.
        assertEquals(1, AppDriver.activities.count { it is MainActivity })
        assertEquals(R.id.nav_main, graph())
        assertTrue(104L in storedModuleTids())
    }

    @Test
    fun launchWithEndedSessionDeletesUserAndShowsLogin() {
        logIn()
        // Clearing the server's sessions leaves the stored cookie pointing at a session that no
        // longer exists.
        synchronized(server) { server.sessions.clear() }

        relaunch()

        assertNull(preferences.user)
        assertEquals(R.id.loginFragment, AppDriver.destination())
    }

    @Test
    fun logInStoresModulesAndSelectsTheUsersCourse() {
        logIn(area = 30)

        assertEquals(R.id.nav_main, graph())
        assertEquals(UserRole.STUDENT, preferences.user!!.role)
        // Every module the server holds must be stored locally after login.
        assertEquals(server.content.modules.map { it.getString("tid").toLong() }.toSet(), storedModuleTids())
        // Student courses in order: 10, 30
        assertEquals(1, preferences.defaultParentLearningModuleIndex)
    }

    @Test
    fun logInWithWrongPasswordOrEmptyFieldsShowsTheError() {
        registerUser("ana@exemplo.pt", "segredo1")
        AppDriver.launch()
        AppDriver.type(R.id.edit_text_email, "ana@exemplo.pt")
        AppDriver.type(R.id.edit_text_password, "errada")
        AppDriver.click(R.id.button_login)
        // Waits for the server's answer to put the error text on screen before closing it.
        AppDriver.settle { AppDriver.visibleTexts().any { "E-mail ou palavra-passe incorretos." in it } }
        closeError()

        // The request count before the empty-password try; it must stay the same, because empty
        // fields are rejected without a request.
        val sent = synchronized(server) { server.requests.size }
        AppDriver.type(R.id.edit_text_password, "")
        AppDriver.click(R.id.button_login)
        // The screen texts are the assert message, so a failure prints what was shown.
        assertTrue(AppDriver.visibleTexts().toString(), "E-mail e/ou palavra-passe inválido(s)" in AppDriver.visibleTexts())
        assertEquals(sent, synchronized(server) { server.requests.size })
        assertNull(preferences.user)
    }

    @Test
    fun endedSessionOnReturnToAppLogsOut() {
        logIn()
        synchronized(server) { server.sessions.clear() }

        // Pausing and resuming the activity makes the app check the session again.
        AppDriver.returnToApp()

        assertNull(preferences.user)
        // A second MainActivity is started to show the login screen.
        assertEquals(2, AppDriver.activities.count { it is MainActivity })
        assertEquals(R.id.loginFragment, AppDriver.destination())
        assertEquals(AppDriver.context.getString(R.string.toast_session_expired), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logoutMessageFromFirebaseLogsOut() {
        logIn()

        // Robolectric builds the service, which then gets a data message with action user_logout,
        // as FCM would deliver it.
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("action", "user_logout") }))
        AppDriver.settle { AppDriver.destination() == R.id.loginFragment }

        assertNull(preferences.user)
        // The logout also ends the session on the server.
        assertTrue(synchronized(server) { server.sessions.isEmpty() })
        assertEquals(AppDriver.context.getString(R.string.toast_session_expired), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDataUpdateForAnUnknownRoleLogsOutBeforeItsErrorLeadsToTheLoginScreen() {
        logIn()
        // The stored user gets the UNKNOWN role before the data update runs.
        preferences.user = preferences.user!!.apply { role = UserRole.UNKNOWN }
        val error = AppDriver.context.getString(R.string.screen_login_popup_error_user_role)

        // While the server has not yet answered the logout, no error offers to go on
        synchronized(server) {
            // While this block holds the server's lock, the logout cannot be answered, so the
            // screen is checked before that answer arrives.
            ViewModelProviders.of(AppDriver.current as FragmentActivity)[MainViewModel::class.java].triggerUpdateData()
            AppDriver.settle()
            assertFalse(error in AppDriver.visibleTexts())
        }
        // Once the lock is released, the logout completes and the role error appears.
        AppDriver.settle { error in AppDriver.visibleTexts() }
        closeError()

        assertNull(preferences.user)
        // After the error is closed, the app is on the login graph.
        assertEquals(R.id.nav_login, graph())
    }

    @Test
    fun recoverPasswordSendsAValidMail() {
        registerUser("ana@exemplo.pt", "segredo1")
        AppDriver.launch()

        AppDriver.click(R.id.button_recover_password)
        // "ana@" has no domain, so it is refused as an invalid e-mail.
        AppDriver.type(R.id.edit_text_description, "ana@")
        AppDriver.click(R.id.button_send)
        assertTrue(AppDriver.context.getString(R.string.popup_recover_password_error_invalid_email) in AppDriver.visibleTexts())
        closeError()

        AppDriver.click(R.id.button_recover_password)
        AppDriver.type(R.id.edit_text_description, "ana@exemplo.pt")
        AppDriver.click(R.id.button_send)
        AppDriver.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(AppDriver.context.getString(R.string.popup_recover_password_toast), ShadowToast.getTextOfLatestToast())
        // Exactly one reset request reached the server for that user.
        assertEquals(1, synchronized(server) { server.user("ana@exemplo.pt")!!.passwordResetRequests })
    }

    /** From the login screen through role, course and user info; returns the course names offered. */
    private fun registerUpToUserInfo(role: Int, course: Int): List<String> {
        AppDriver.launch()
        AppDriver.click(R.id.button_register)
        AppDriver.settle { AppDriver.destination() == R.id.registerRoleFragment }
        AppDriver.click(R.id.button_spinner_role)
        // Role 0 is the student and 1 the doctor, as the tests below use them.
        choose(role)
        AppDriver.click(R.id.button_next)
        AppDriver.click(R.id.button_spinner_course)
        // The courses offered depend on the role chosen, so their names are returned for the
        // caller to check.
        val courses = choose(course)
        AppDriver.click(R.id.button_next)
        assertEquals(R.id.registerUserInfoFragment, AppDriver.destination())
        AppDriver.type(R.id.edit_text_name, "Rui Sousa")
        AppDriver.type(R.id.edit_text_email, "rui@exemplo.pt")
        AppDriver.type(R.id.edit_text_password, "segredo2")
        AppDriver.type(R.id.edit_text_confirm_password, "segredo2")
        // DatePickerDialog months start at 0, so updateDate(1999, 4, 20) below is 20 May 1999,
        // sent later as 1999-05-20.
        AppDriver.click(R.id.button_spinner_day)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1999, 4, 20) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.click(R.id.button_spinner_gender)
        // Gender item 1, which registerStudent expects to reach the server as female.
        choose(1)
        AppDriver.click(R.id.button_spinner_college)
        // College item 2, which registerStudent expects to reach the server as school 1403.
        choose(2)
        AppDriver.view<CheckBox>(R.id.check_box_terms).isChecked = true
        AppDriver.view<CheckBox>(R.id.check_box_privacy_policy).isChecked = true
        return courses
    }

    private fun finishAndOpenMain() {
        AppDriver.click(R.id.button_finish)
        AppDriver.settle { graph() == R.id.nav_main }
    }

    /**
     * Reads the first entry of a field array of the user that the server registered, as a string;
     * item picks the key, such as value or target_id.
     */
    private fun registeredField(key: String, item: String = "value") =
        synchronized(server) { server.user("rui@exemplo.pt")!!.fields.getJSONArray(key).getJSONObject(0).get(item).toString() }

    @Test
    fun aRefusedRegistrationFormShowsTheServersErrorAndTheNextTapOpensIt() {
        // The server refuses only the next request for the registration schema, so the second tap
        // gets the form.
        server.refuseOnce += "GET /rest/user-register-schema"
        AppDriver.launch()
        AppDriver.click(R.id.button_register)
        AppDriver.settle { AppDriver.visibleTexts().any { "Serviço indisponível." in it } }
        closeError()

        AppDriver.click(R.id.button_register)
        AppDriver.settle { AppDriver.destination() == R.id.registerRoleFragment }
    }

    @Test
    fun registerStudent() {
        // The student picks course 1, the second of the two, which is sent as area 30.
        assertEquals(listOf("Medicina para Estudantes", "Prova Nacional de Acesso"), registerUpToUserInfo(role = 0, course = 1))

        AppDriver.click(R.id.button_finish)
        // Without the institutional e-mail the form is refused, and no user reaches the server.
        assertTrue("Todos os campos devem estar preenchidos" in AppDriver.visibleTexts())
        assertTrue(synchronized(server) { server.users.isEmpty() })
        closeError()

        AppDriver.type(R.id.edit_text_institutional_email, "rui@fm.ul.pt")
        finishAndOpenMain()

        assertEquals(UserRole.STUDENT, preferences.user!!.role)
        assertEquals("1117", registeredField("field_profession", "target_id"))
        assertEquals("30", registeredField("field_area_of_expertise", "target_id"))
        assertEquals("Rui Sousa", registeredField("field_first_name"))
        assertEquals("1999-05-20", registeredField("field_date_of_birth"))
        assertEquals("female", registeredField("field_gender"))
        assertEquals("1403", registeredField("field_school", "target_id"))
        assertTrue(synchronized(server) { "segredo2" == server.user("rui@exemplo.pt")!!.pass })
    }

    @Test
    fun backOnTheCourseScreenItsButtonNamesTheCoursePickedAmongTheRolesCourses() {
        AppDriver.launch()
        AppDriver.click(R.id.button_register)
        AppDriver.settle { AppDriver.destination() == R.id.registerRoleFragment }
        AppDriver.click(R.id.button_spinner_role)
        choose(1)
        AppDriver.click(R.id.button_next)
        AppDriver.click(R.id.button_spinner_course)
        choose(0)
        AppDriver.click(R.id.button_next)

        // Going back from the user info screen returns to the course screen, whose button must
        // still name the course picked.
        AppDriver.current!!.onBackPressed()
        AppDriver.settle()
        assertEquals("Formação Contínua", AppDriver.view<android.widget.TextView>(R.id.button_spinner_course).text.toString())
    }

    @Test
    fun registerDoctor() {
        // A doctor is offered a single course.
        assertEquals(listOf("Formação Contínua"), registerUpToUserInfo(role = 1, course = 0))
        AppDriver.click(R.id.button_spinner_medical_specialization)
        choose(1)
        AppDriver.type(R.id.edit_text_medical_name, "Dr. Rui Sousa")
        val workPlaces = AppDriver.view<RecyclerView>(R.id.recycler_view_work_place)
        // The work place field sits in the first row of a RecyclerView, so it is set through that
        // row's view holder and not by id.
        workPlaces.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.EditText>(R.id.edit_text_work_place).setText("Hospital de Santa Maria")
        AppDriver.type(R.id.edit_text_professional_certificate, "12345")
        AppDriver.type(R.id.edit_text_graduation_year, "2010")
        finishAndOpenMain()

        assertEquals(UserRole.DOCTOR, preferences.user!!.role)
        assertEquals("1118", registeredField("field_profession", "target_id"))
        assertEquals("20", registeredField("field_area_of_expertise", "target_id"))
        assertEquals("1302", registeredField("field_medical_speciality", "target_id"))
        assertEquals("Dr. Rui Sousa", registeredField("field_clinical_name"))
        assertEquals("Hospital de Santa Maria", registeredField("field_workplace"))
        assertEquals("12345", registeredField("field_professional_certificate"))
        assertEquals("2010", registeredField("field_grad_year"))
    }

    /**
     * The texts of the day, month and year buttons, in that order.
     */
    private fun dateButtons() = listOf(R.id.button_spinner_day, R.id.button_spinner_month, R.id.button_spinner_year)
        .map { AppDriver.view<android.widget.TextView>(it).text.toString() }

    @Test
    fun birthDatePickedIsTheDateSentOnEveryTry() {
        registerUser("rui.sousa@exemplo.pt", "outra1")
        registerUpToUserInfo(role = 0, course = 1)
        AppDriver.type(R.id.edit_text_email, "rui.sousa@exemplo.pt")
        AppDriver.type(R.id.edit_text_institutional_email, "rui@fm.ul.pt")
        // updateDate(2000, 0, 31) is 31 January 2000, so the month button shows 1.
        AppDriver.click(R.id.button_spinner_day)
        (latestDialog() as DatePickerDialog).updateDate(2000, 0, 31)
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("31", "1", "2000"), dateButtons())
        AppDriver.click(R.id.button_finish)
        // The e-mail is already registered, so the first finish fails with the server's error.
        AppDriver.settle { AppDriver.visibleTexts().any { "O e-mail rui.sousa@exemplo.pt já está registado." in it } }
        closeError()

        // Back to the course and on again: the screen made from the registration data, and its picker, show the date picked
        AppDriver.current!!.onBackPressed()
        AppDriver.settle()
        AppDriver.click(R.id.button_next)
        assertEquals(R.id.registerUserInfoFragment, AppDriver.destination())
        assertEquals(listOf("31", "1", "2000"), dateButtons())
        // The picker opens at the date picked before, with month 0.
        AppDriver.click(R.id.button_spinner_month)
        (latestDialog() as DatePickerDialog).datePicker.let { assertEquals(listOf(2000, 0, 31), listOf(it.year, it.month, it.dayOfMonth)) }
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        AppDriver.type(R.id.edit_text_email, "rui@exemplo.pt")
        AppDriver.type(R.id.edit_text_confirm_password, "segredo2")
        finishAndOpenMain()
        // Sent as 2000-01-31 on the second, accepted try.
        assertEquals("2000-01-31", registeredField("field_date_of_birth"))
    }

    @Test
    fun requestsCarryTheStoredSessionCookieAndCsrfToken() {
        logIn()
        val api = MedFlashService.getInstance(preferences).api
        // A JSON body that the firebaseToken call accepts; the same body is sent each time.
        val token = RequestBody.create(MediaType.get("application/json"), """{"type":[{"target_id":"user_app_token"}],"title":[{"value":"outro-token"}]}""")

        // With the stored cookie and CSRF token, the server accepts the request with 201.
        assertEquals(201, runBlocking { api.firebaseToken(token).await() }.code())
        // A changed CSRF token is refused while the cookie is still valid.
        preferences.user = preferences.user!!.copy(csrfToken = "outro")
        assertEquals("Token CSRF inválido.", runBlocking { api.firebaseToken(token).await() }.errorBody()!!.string())
        // With an empty cookie the server finds no session, and the status body is 0.
        preferences.user = preferences.user!!.copy(cookie = "")
        assertEquals("0", runBlocking { api.checkUserStatus().await() }.body()!!.string())
    }

    @Test
    fun unreachableOrSilentServerGivesEmptyErrorResponses() {
        // Binding port 0 and closing the socket at once gives a port on which nothing listens.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("medflash.baseUrl", "http://127.0.0.1:$closedPort/")
        val down = runBlocking { MedFlashService.getInstance(preferences).api.checkUserStatus().await() }
        // A refused connection comes back as a 503 response with an empty error body, not as an
        // exception.
        assertEquals(503, down.code())
        assertEquals("", down.errorBody()!!.string())

        // A socket with a backlog of 1 that never accepts lets the connection wait with no answer.
        // reset drops the service built for the closed port, so the next getInstance uses the new
        // base URL.
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { silent ->
            AppDriver.reset()
            System.setProperty("medflash.baseUrl", "http://127.0.0.1:${silent.localPort}/")
            // With no answer the call ends as a 408 response.
            assertEquals(408, runBlocking { MedFlashService.getInstance(preferences).api.checkUserStatus().await() }.code())
        }
    }
}
