/*
 * Checks the payment screens: the web checkout, the card and bank-reference screens of the
 * registration, and the registration's product list. navigate() moves the nav controller straight
 * to a screen and asserts it arrived, so each test starts mid-flow without the taps that lead
 * there. The web checkout test adds a web order on the server, then calls the web view client's
 * callbacks by hand to reach the finish step.
 */
package pt.seldelin.medflash

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import pt.seldelin.medflash.data.MedFlashDatabase
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.screens.registration.RegisterSubscriptionFragment
import pt.seldelin.medflash.server.Order

class CheckoutTest : AppTest() {

    private fun navigate(destination: Int, args: Bundle? = null) {
        AppDriver.current!!.findNavController(R.id.nav_host_fragment).navigate(destination, args)
        AppDriver.settle()
        assertEquals(destination, AppDriver.destination())
    }

    @Test
    fun webCheckoutLoadsItsPageAndFinishesWithTheUpdatedModules() {
        val mail = "ana@exemplo.pt"
        // Setting didShowIntroduction before login skips the introduction pages, so Finish can
        // land on the Content tab.
        MedFlashPreferences(AppDriver.context).didShowIntroduction = true
        logIn(mail)
        val checkout = server.url + "checkout/71"
        navigate(R.id.webViewFragment, Bundle().apply { putString("url", checkout) })
        val web = AppDriver.view<WebView>(R.id.web_view)
        assertEquals(checkout, shadowOf(web).lastLoadedUrl)
        // No Finish button shows until the page reaches /complete.
        assertEquals(null, AppDriver.find<View>(R.id.button_finish))

        // The shop takes the payment and its page moves on to /complete, as the web engine reports
        synchronized(server) {
            server.user(mail)!!.apply {
                orders += Order("web-71", "web", listOf("neurologia-anual"), System.currentTimeMillis() / 1000 + 365 * 86400, listOf(103))
                accessChangedAt = System.currentTimeMillis()
            }
        }
        // The history-update and page-finished callbacks are called by hand with the /complete
        // URL, as the web engine would report the shop's redirect.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "$checkout/complete", false)
        shadowOf(web).webViewClient.onPageFinished(web, "$checkout/complete")
        AppDriver.click(R.id.button_finish)
        // Finishing refreshes the modules, so module 103 is stored available thanks to the order
        // added above.
        AppDriver.settle { AppDriver.destination() == R.id.tabContentFragment }
        assertTrue(runBlocking { MedFlashDatabase.getInstance(AppDriver.context).learningModuleDao().get(103)!!.isAvailable })
    }

    @Test
    fun paymentScreensOfTheRegistrationFinishOnTheMainScreens() {
        AppDriver.launch()
        for ((screen, shows) in listOf(R.id.registerCreditCardFragment to R.id.edit_text_card_number,
                R.id.registerBankReferenceFragment to R.id.text_view_reference_value)) {
            navigate(screen)
            AppDriver.view<View>(shows)
            AppDriver.click(R.id.button_finish)
            assertEquals(R.id.introductionViewPagerFragment, AppDriver.destination())
            // Puts the login graph back so each loop's payment screen is reached from the
            // registration flow again.
            AppDriver.current!!.findNavController(R.id.nav_host_fragment).apply { graph = navInflater.inflate(R.navigation.nav_login) }
            AppDriver.settle()
        }
    }

    @Test
    fun registrationProductListShowsTheRoleProductsThenTheFreeRow() {
        logIn()
        val screen = RegisterSubscriptionFragment()
        (AppDriver.current as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        AppDriver.settle()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val titles = (0 until list.adapter!!.itemCount).map {
            list.row(it).findViewById<TextView>(R.id.text_view_title).text.toString()
        }
        // The empty last title is the free row, which comes after the role's products.
        assertEquals(listOf("Neurologia — acesso anual", "Pacote Estudante", ""), titles)
    }
}
