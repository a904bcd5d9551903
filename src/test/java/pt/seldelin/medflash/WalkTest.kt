package pt.seldelin.medflash

import android.os.Bundle
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test

class WalkTest : AppTest() {
    private fun show(label: String) {
        val d = AppDriver.destination()
        println("WALK $label dest=" + (d?.let { AppDriver.context.resources.getResourceEntryName(it) }) + " texts=" + AppDriver.visibleTexts().take(25))
    }

    @Test
    fun walkMain() {
        pt.seldelin.medflash.data.MedFlashPreferences(AppDriver.context).didShowIntroduction = true
        logIn()
        AppDriver.settle()
        show("after login")
        val nav = AppDriver.current!!.findViewById<BottomNavigationView>(R.id.bottom_nav)
        nav.selectedItemId = R.id.tab_statistics; AppDriver.settle(); show("statistics")
        nav.selectedItemId = R.id.tab_settings; AppDriver.settle(); show("settings")
        nav.selectedItemId = R.id.tab_sponsors; AppDriver.settle(); show("sponsors dialog")
        val c = AppDriver.current!!.findNavController(R.id.nav_host_fragment)
        c.navigate(NavMainDirections.actionGlobalTabSponsorsFragment()); AppDriver.settle(); show("tabSponsors")
        c.navigate(R.id.webViewFragment, Bundle().apply { putString("url", server.url + "checkout/complete") }); AppDriver.settle(); show("webView")
    }

    @Test
    fun walkLogin() {
        AppDriver.launch()
        val c = AppDriver.current!!.findNavController(R.id.nav_host_fragment)
        c.navigate(R.id.registerCreditCardFragment); AppDriver.settle(); show("creditCard")
        c.navigate(R.id.registerBankReferenceFragment); AppDriver.settle(); show("bankReference")
    }
}
