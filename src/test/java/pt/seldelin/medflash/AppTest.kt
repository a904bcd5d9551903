package pt.seldelin.medflash

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pt.seldelin.medflash.server.MedFlashServer

/**
 * Base of the tests that run the app: each starts from a fresh process state against its own
 * replacement server, to which the app is pointed by the medflash.baseUrl setting.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: MedFlashServer

    @Before
    fun startServer() {
        server = MedFlashServer().start()
        System.setProperty("medflash.baseUrl", server.url)
    }

    @After
    fun resetApp() {
        AppDriver.reset()
        server.stop()
    }

    /** Registers a user on the server as the app's register screen would. */
    fun registerUser(mail: String, password: String, role: Long = 1117, area: Long = 10) {
        val body = JSONObject()
            .put("field_profession", JSONArray().put(JSONObject().put("target_id", role.toString())))
            .put("field_area_of_expertise", JSONArray().put(JSONObject().put("target_id", area.toString())))
            .put("field_first_name", JSONArray().put(JSONObject().put("value", "Teste")))
            .put("name", JSONArray().put(mail)).put("mail", JSONArray().put(mail)).put("pass", JSONArray().put(password))
        val request = Request.Builder().url(server.url + "user/register?_format=json")
            .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { it.body()?.string().orEmpty() } }
    }

    /** Launches the app and logs in through the login screen; returns when nav_main shows. */
    fun logIn(mail: String = "ana@exemplo.pt", password: String = "segredo1", role: Long = 1117, area: Long = 10) {
        registerUser(mail, password, role, area)
        AppDriver.launch()
        AppDriver.type(R.id.edit_text_email, mail)
        AppDriver.type(R.id.edit_text_password, password)
        AppDriver.click(R.id.button_login)
        AppDriver.settle { AppDriver.destination() != R.id.loginFragment && AppDriver.find<android.view.View>(R.id.button_login) == null }
    }
}
