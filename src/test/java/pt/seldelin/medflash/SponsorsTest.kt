/*
 * Checks the sponsors a course shows. For an account logged in with role 1118 and area 20, the
 * sponsors tab first shows the open module's sponsor image, and a sponsors screen then lists the
 * sponsors under tier headings. A student's account stores its course sponsors, but the tab stays
 * hidden. Images are compared through the model of the Glide request tagged on each ImageView.
 */
package pt.seldelin.medflash

import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import pt.seldelin.medflash.data.MedFlashPreferences

class SponsorsTest : AppTest() {

    @Before
    fun introductionSeen() {
        MedFlashPreferences(AppDriver.context).didShowIntroduction = true
    }

    /** The address Glide was asked to load into [image]. */
    private fun loadedUrl(image: ImageView): Any? = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        ?.let { request -> request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request) }

    @Test
    fun sponsorsItemShowsTheSponsorOfTheModuleAndTheSponsorsScreenListsThemByTier() {
        logIn("rui@exemplo.pt", role = 1118, area = 20)
        // Formação Contínua opens as a module screen; Medicina Interna is sponsored
        row(R.id.recycler_view, 0).performClick()
        AppDriver.settle()
        assertEquals(R.id.categoryFragment, AppDriver.destination())

        tapTab(R.id.tab_sponsors)
        assertEquals("https://learning.example/sites/default/files/sponsors/saudemais.png", loadedUrl(AppDriver.view(R.id.image_view_sponsor)))
        AppDriver.click(R.id.image_view_close)
        // Closing the image removes its close button, so find returns null.
        assertEquals(null, AppDriver.find<ImageView>(R.id.image_view_close))

        // Reversed before the screen opens, so the order checked below cannot come from the
        // server's order.
        server.content.sponsors.reverse()
        AppDriver.current!!.findNavController(R.id.nav_host_fragment).navigate(NavMainDirections.actionGlobalTabSponsorsFragment())
        AppDriver.settle()
        val list = AppDriver.view<RecyclerView>(R.id.recycler_view)
        // Rows alternate: even positions are tier headings and odd ones the sponsor image of that
        // tier.
        val rows = (0 until list.adapter!!.itemCount).map { list.row(it) }
        assertEquals(listOf("Patrocinadores Diamante", "Patrocinadores Ouro", "Patrocinadores Prata", "Patrocinadores Bronze"),
            rows.filterIndexed { i, _ -> i % 2 == 0 }.map { it.findViewById<TextView>(R.id.text_view_sponsor).text.toString() })
        assertEquals(listOf("farmalusa", "cardiomed", "saudemais", "livraria").map { "https://learning.example/sites/default/files/sponsors/$it.png" },
            rows.filterIndexed { i, _ -> i % 2 == 1 }.map { loadedUrl(it.findViewById(R.id.image_view_sponsor)) })
    }

    @Test
    fun studentsGetNoSponsorsItemEvenInASponsoredCourse() {
        logIn()
        // Medicina para Estudantes is sponsored by FarmaLusa
        assertEquals(setOf("https://learning.example/sites/default/files/sponsors/farmalusa.png"), MedFlashPreferences(AppDriver.context).currentSponsors)
        assertFalse(AppDriver.view<BottomNavigationView>(R.id.bottom_nav).menu.findItem(R.id.tab_sponsors).isVisible)
    }
}
