/*
 * Points the app at a local port where no server is expected, launches it, and checks that
 * MainActivity shows the login screen with its email and password fields and login button.
 */
package pt.seldelin.medflash

import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun withoutUserOrServerTheSplashOpensTheLoginScreen() {
        System.setProperty("medflash.baseUrl", "http://127.0.0.1:9/")
        val activity = AppDriver.launch()

        assertEquals(MainActivity::class.java, activity.javaClass)
        assertEquals(R.id.loginFragment, AppDriver.destination())
        AppDriver.view<android.widget.EditText>(R.id.edit_text_email)
        AppDriver.view<android.widget.EditText>(R.id.edit_text_password)
        AppDriver.view<android.widget.Button>(R.id.button_login)
    }
}
