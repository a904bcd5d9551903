/*
 * Drives the app through its browsing screens as a user would and checks where it lands, on a
 * 360x740 dp screen. Each test logs in against the server AppTest starts, taps, swipes and rotates
 * real views through AppDriver, then reads the nav destination, the arguments the shown screen got
 * and the texts on screen. The private helpers find list rows by their text, build finger swipes
 * from raw touch events and read the user's flags. Tests change the server's content or orders
 * inside synchronized(server) between steps, and the later tests check the data rules the screens
 * rest on.
 */
package pt.seldelin.medflash

import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import pt.seldelin.medflash.AppDriver.click
import pt.seldelin.medflash.AppDriver.destination
import pt.seldelin.medflash.AppDriver.settle
import pt.seldelin.medflash.AppDriver.visibleTexts
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.data.MedFlashDatabase
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.server.FlagRecord
import pt.seldelin.medflash.server.Order
import pt.seldelin.medflash.viewmodels.MainViewModel
import pt.seldelin.medflash.views.LoaderDialogFragment

/** The browsing jobs, on a phone-sized screen, each from a logged-in start. */
@Config(qualifiers = "w360dp-h740dp")
class BrowseTest : AppTest() {

    /** The arguments of the screen the nav host shows. */
    private fun args(): Bundle = (AppDriver.current as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last().requireArguments()

    /**
     * Looked up anew on each call, so a list that navigation or rotation made again is never held
     * stale.
     */
    private fun list() = AppDriver.view<RecyclerView>(R.id.recycler_view)

    /**
     * Settles first so the adapter has bound position i; the !! fails the test when that row is
     * not laid out, since findViewHolderForAdapterPosition returns null for unbound positions.
     */
    private fun row(i: Int): View {
        settle()
        return list().findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Taps the row of the screen's list that shows [text], once it shows. */
    private fun open(text: String) {
        // Only laid-out children of the list are searched, and a row matches when any TextView
        // inside it has exactly [text], so part of a title does not match; settle keeps polling
        // until one does.
        var target: View? = null
        settle {
            target = AppDriver.find<RecyclerView>(R.id.recycler_view)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) } }
            target != null
        }
        // performClick runs the row's click listener directly; the settle after it lets the
        // navigation finish before the caller reads the destination.
        target!!.performClick()
        settle()
    }

    /**
     * Depth-first walk that collects every TextView's text; buttons and check boxes are TextViews
     * too, so their labels count, while other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Logs in and leaves the introduction, which ends on the Content tab of the user's course. */
    private fun logInPastIntroduction(mail: String = "ana@exemplo.pt", role: Long = 1117, area: Long = 10) {
        // Four Next taps walk the introduction pages; the fourth taps Terminar and ends it, as the
        // first test checks.
        logIn(mail = mail, role = role, area = area)
        repeat(4) { click(R.id.button_next) }
    }

    /** The toolbar's Up arrow. */
    private fun up() {
        // Robolectric delivers android.R.id.home to the current activity as a menu item click,
        // which is how the toolbar's Up arrow reaches it.
        shadowOf(AppDriver.current!!).clickMenuItem(android.R.id.home)
        settle()
    }

    /** Drags row [i] of the list sideways by [dx] pixels with a finger and lets the row fly out. */
    private fun swipe(i: Int, dx: Float) {
        val list = list()
        val item = row(i)
        // The gesture runs along the row's vertical middle; item.top is relative to the list,
        // which is the space the events are dispatched in.
        val y = item.top + item.height / 2f
        // Starts 10 px in from the edge opposite the swipe, so dx 250 moves from 10 to 260 and dx
        // -250 on a list W wide moves from W-10 to W-260.
        val x0 = if (dx > 0) 10f else list.width - 10f
        // All events share this down time; their times run 0, then 20 to 200 in ten moves of dx/10
        // each, then 220 ms, a steady 250 px over 200 ms for dx 250.
        val down = android.os.SystemClock.uptimeMillis()
        fun event(action: Int, x: Float, t: Long): MotionEvent {
            val pointer = MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_FINGER }
            val coords = MotionEvent.PointerCoords().apply { this.x = x; this.y = y; pressure = 1f; size = 1f }
            // One finger pointer, with no meta or button state, precision 1 by 1, and zero device
            // id, edge flags, source and flags.
            return MotionEvent.obtain(down, down + t, action, 1, arrayOf(pointer), arrayOf(coords), 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x0, 0))
        for (step in 1..10) list.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x0 + dx * step / 10, step * 20L))
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x0 + dx, 220))
        // Moves the main looper's clock on 500 ms so the row's fly-out animation and the swipe's
        // callbacks run before settle checks the outcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        settle()
    }

    /**
     * Copies the user's flags into a set while holding the server's lock, so each read in a settle
     * loop compares one snapshot; the !! fails if the user is not on the server.
     */
    private fun flags(mail: String = "ana@exemplo.pt") = synchronized(server) { server.user(mail)!!.flags.toSet() }

    /**
     * The introduction shows once: finishing it stores the preference, opens the Content tab of
     * course 10, and a reopened app goes straight back there.
     */
    @Test
    fun introductionPagesOnceThenTheContentTabOpensStraightAway() {
        logIn()
        assertEquals(R.id.introductionViewPagerFragment, destination())
        assertTrue(visibleTexts().contains("Bem-vindo ao MedFlash"))
        // The pages the framework makes again when the device turns show the same texts
        AppDriver.rotate("land")
        assertTrue(visibleTexts().contains("Bem-vindo ao MedFlash"))
        AppDriver.rotate("port")
        // Three more taps reach the last page, whose button reads Terminar.
        repeat(3) { click(R.id.button_next) }
        assertEquals("Terminar", AppDriver.view<TextView>(R.id.button_next).text.toString())
        assertTrue(visibleTexts().contains("Casos clínicos"))
        click(R.id.button_next)

        assertTrue(MedFlashPreferences(AppDriver.context).didShowIntroduction)
        assertEquals(R.id.tabContentFragment, destination())
        // The Content tab's parentTargetId equals the area 10 that logIn registers by default.
        assertEquals(10L, args().getLong("parentTargetId"))

        // reopen starts the app again; settle waits until MainActivity is current, so the test
        // passes only if no login screen stands in the way.
        AppDriver.reopen()
        settle { AppDriver.current is MainActivity }
        assertEquals(R.id.tabContentFragment, destination())
        assertTrue(visibleTexts().containsAll(listOf("Medicina para Estudantes", "Cardiologia")))
    }

    /**
     * The toolbar title lists the courses in a popup; course 30 opens on the module screen and
     * course 10 on the Content tab, each with its name in the toolbar.
     */
    @Test
    fun theToolbarTitleChoosesTheCourseAndItOpensAsItsDisplayModeSays() {
        logInPastIntroduction()
        click(R.id.root_toolbar_title)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val courses = (0 until popup.menu.size()).map { popup.menu.getItem(it) }
        assertEquals(listOf("Medicina para Estudantes", "Prova Nacional de Acesso"), courses.map { it.title.toString() })

        // Calls the app's item listener through the popup shadow instead of tapping a popup view.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(courses[1])
        settle()
        assertEquals(R.id.moduleFragment, destination())
        assertEquals(30L, args().getLong("parentTargetId"))
        assertEquals("Prova Nacional de Acesso", AppDriver.view<TextView>(R.id.text_view_toolbar_title).text.toString())

        click(R.id.root_toolbar_title)
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(courses[0])
        settle()
        assertEquals(R.id.tabContentFragment, destination())
        assertEquals(10L, args().getLong("parentTargetId"))
        assertEquals("Medicina para Estudantes", AppDriver.view<TextView>(R.id.text_view_toolbar_title).text.toString())
    }

    /**
     * Rows 0 to 3 are read through row(), so all four must be laid out on this screen size.
     */
    @Test
    fun theContentTabShowsTheCourseModulesAndOpensOne() {
        logInPastIntroduction()
        assertEquals(listOf("Cardiologia", "Pneumologia", "Neurologia", "Preparação para exame"),
            (0..3).map { row(it).findViewById<TextView>(R.id.text_view_title).text.toString() })
        // The course's sponsor shows in the toolbar
        assertEquals(View.VISIBLE, AppDriver.view<View>(R.id.layout_sponsor).visibility)
        assertEquals(setOf("https://learning.example/sites/default/files/sponsors/farmalusa.png"),
            MedFlashPreferences(AppDriver.context).currentSponsors)

        // The module gets its own sponsor image URL as an argument, unlike the course's sponsors
        // kept in preferences.
        open("Cardiologia")
        assertEquals(R.id.moduleFragment, destination())
        assertEquals(101L, args().getLong("parentTargetId"))
        assertEquals("https://learning.example/sites/default/files/sponsors/cardiomed.png", args().getString("sponsorUrl"))
    }

    /**
     * Video mode opens only categories with video: Insuficiência cardíaca is refused there and
     * opens from the read tab, while Arritmias opens with isVideos true.
     */
    @Test
    fun theModuleScreenListsItsCategoriesAndInVideoModeOpensOnlyThoseWithVideo() {
        logInPastIntroduction()
        open("Cardiologia")
        assertEquals("Cardiologia", AppDriver.view<TextView>(R.id.text_view_module_name).text.toString())
        assertTrue(visibleTexts().containsAll(listOf("Ler", "Videoaula", "Arritmias", "Insuficiência cardíaca")))

        click(R.id.video_tab_layout)
        open("Insuficiência cardíaca")
        assertEquals(R.id.moduleFragment, destination())
        open("Arritmias")
        assertEquals(R.id.categoryFragment, destination())
        assertEquals(listOf(1011L, "Arritmias", true, true),
            listOf(args().getLong("parentTargetId"), args().getString("categoryName"), args().getBoolean("isAvailable"), args().getBoolean("isVideos")))

        // Back on the module screen, the read tab opens the category that video mode left on the
        // module screen.
        up()
        click(R.id.read_tab_layout)
        open("Insuficiência cardíaca")
        assertEquals(R.id.categoryFragment, destination())
        assertEquals(1012L, args().getLong("parentTargetId"))
        assertFalse(args().getBoolean("isVideos"))
    }

    /**
     * Flags set by the row buttons reach the server, a swipe to either side opens a study screen,
     * and the two buttons below the list open flash cards and clinical cases for the whole
     * category.
     */
    @Test
    fun theCategoryScreenFlagsSubCategoriesAndOpensTheirStudyScreens() {
        logInPastIntroduction()
        open("Cardiologia")
        open("Arritmias")
        assertTrue(visibleTexts().containsAll(listOf("Fibrilhação auricular", "A arritmia sustentada mais frequente", "Flutter auricular")))

        row(0).findViewById<View>(R.id.image_button_favorite).performClick()
        // One favorite tap stores one favorite flag for row 0's sub-category 10111.
        settle { flags() == setOf(FlagRecord("taxonomy_term", "favorite_learning_module", 10111)) }
        row(1).findViewById<View>(R.id.image_button_bookmark).performClick()
        row(0).findViewById<View>(R.id.image_button_favorite).performClick()
        // Bookmarking row 1 and tapping row 0's favorite again leaves only the read flag for
        // 10112: the second tap clears the favorite, and the bookmark button sets
        // read_learning_module.
        settle { flags() == setOf(FlagRecord("taxonomy_term", "read_learning_module", 10112)) }

        // A right swipe on row 0 opens flash cards for that sub-category; the left swipe on row 1
        // below opens its reading screen.
        swipe(0, 250f)
        assertEquals(R.id.flashCardFragment, destination())
        assertEquals(listOf(1011L, 10111L), listOf(args().getLong("categoryId"), args().getLong("subCategoryId")))
        up()

        swipe(1, -250f)
        settle { destination() == R.id.readingFragment }
        assertEquals(listOf(10112L, "Flutter auricular", ""), listOf(args().getLong("subCategoryId"), args().getString("name"), args().getString("videoUrl")))
        assertTrue(visibleTexts().any { it.contains("Circuito de macrorreentrada no istmo cavo-tricúspide.") })
        up()

        // Study all passes subCategoryId -1, the whole category, where a swipe passes the row's
        // id.
        click(R.id.button_study_all)
        assertEquals(R.id.flashCardFragment, destination())
        assertEquals(listOf(1011L, -1L), listOf(args().getLong("categoryId"), args().getLong("subCategoryId")))
        up()

        click(R.id.button_clinical_cases)
        assertEquals(R.id.clinicalCasesFragment, destination())
        assertEquals(listOf(1011L), args().getLongArray("categoryIds")!!.toList())
        // Clinical cases from a category ask for 30 question cards.
        assertEquals(30, args().getInt("maxQuestionCards"))
    }

    /**
     * A locked sub-category shows the subscription alert instead of opening; it opens only after
     * the server holds an order for its module and a refresh is asked for.
     */
    @Test
    fun lockedContentAsksForASubscriptionUntilTheServerGrantsAccess() {
        logInPastIntroduction()
        open("Neurologia")
        open("AVC")
        // The left swipe on the locked AVC row stays on the category screen and shows the
        // subscription alert.
        swipe(0, -250f)
        assertEquals(R.id.categoryFragment, destination())
        assertTrue(visibleTexts().contains(AppDriver.context.getString(R.string.popup_alert_message_subscription)))

        // button1 is the dialog's positive button, which leads to subscription information for
        // category 1031.
        click(android.R.id.button1)
        assertEquals(R.id.subscriptionInformationFragment, destination())
        assertEquals(1031L, args().getLong("parentTargetId"))
        up()

        // Without a purchase, refreshing leaves the module locked
        swipe(0, -250f)
        click(android.R.id.button2)
        open("Neurologia")
        open("AVC")
        swipe(0, -250f)
        assertEquals(R.id.categoryFragment, destination())

        // An order covering module 103, valid for one more day, with accessChangedAt moved to now,
        // is what lets the refresh that follows unlock the module.
        synchronized(server) {
            server.user("ana@exemplo.pt")!!.apply {
                orders += Order("GPA.1", "android", listOf("neurologia-mensal"), System.currentTimeMillis() / 1000 + 86400, listOf(103))
                accessChangedAt = System.currentTimeMillis()
            }
        }
        click(android.R.id.button2)
        open("Neurologia")
        open("AVC")
        swipe(0, -250f)
        // Unlocked, the same swipe now reaches the reading screen of sub-category 10311.
        settle { destination() == R.id.readingFragment }
        assertEquals(10311L, args().getLong("subCategoryId"))
    }

    /**
     * Exam preparation lists the course's categories with check boxes; starting needs at least one
     * ticked, and the card count is kept between 1 and 1000.
     */
    @Test
    fun examPreparationStartsClinicalCasesOfTheTickedCategories() {
        logInPastIntroduction()
        // Row 3 is the exam preparation row of course 10.
        row(3).performClick()
        settle()
        assertEquals(R.id.examPreparationFragment, destination())
        assertEquals(10L, args().getLong("learningModuleTId"))
        // Expands the three groups so their inner check box rows are laid out before they are
        // read.
        for (i in 0..2) row(i).findViewById<View>(R.id.view_clickable_area).performClick()
        settle()
        val boxes = (0..2).flatMap { group -> row(group).findViewById<RecyclerView>(R.id.recycler_view).let { inner ->
            (0 until inner.childCount).map { inner.getChildAt(it).findViewById<CheckBox>(R.id.check_box) } } }
        // AVC, under the locked Neurologia module, shows a disabled box while the others are
        // enabled.
        assertEquals(listOf("Arritmias" to true, "Insuficiência cardíaca" to true, "Asma" to true, "AVC" to false),
            boxes.map { it.text.toString() to it.isEnabled })

        val count = AppDriver.view<TextView>(R.id.text_view_clinical_cases_value)
        // The count starts at 30; 40 minus taps stop at 1 and 1010 plus taps from 1 stop at 1000,
        // and the one minus tap after that gives the 999 asserted below.
        assertEquals("30", count.text.toString())
        repeat(40) { AppDriver.view<View>(R.id.image_button_minus).performClick() }
        assertEquals("1", count.text.toString())
        repeat(1010) { AppDriver.view<View>(R.id.image_button_plus).performClick() }
        assertEquals("1000", count.text.toString())
        AppDriver.view<View>(R.id.image_button_minus).performClick()

        // With no box ticked, starting shows the error message; button3 is the dialog's neutral
        // button.
        click(R.id.button_start_exam)
        assertTrue(visibleTexts().contains(AppDriver.context.getString(R.string.screen_exam_preparation_error_message)))
        click(android.R.id.button3)

        // Ticking Arritmias and Asma sends exactly their categories, 1011 and 1021.
        boxes[0].performClick()
        boxes[2].performClick()
        click(R.id.button_start_exam)
        assertEquals(R.id.clinicalCasesFragment, destination())
        assertEquals(setOf(1011L, 1021L), args().getLongArray("categoryIds")!!.toSet())
        assertEquals(999, args().getInt("maxQuestionCards"))
    }

    /**
     * A later start keeps the stored modules while the server answers the probe with 304 and shows
     * the server's changes once the content is marked modified.
     */
    @Test
    fun aLaterStartKeepsTheModulesUntilTheServerChangesThem() {
        // The content last changed well before the app fetches it
        server.content.modifiedAt = System.currentTimeMillis() - 60_000
        logInPastIntroduction()
        synchronized(server) {
            server.content.module(101)!!.put("name", "Cardiologia Clínica")
            server.content.modules.remove(server.content.module(103))
        }
        // Counts only the bare module path, the probe; page fetches carry a query string and are
        // not counted.
        val probes = { synchronized(server) { server.requests.count { it == "GET /rest/learning-modules" } } }
        val before = probes()
        AppDriver.reopen()
        settle { AppDriver.current is MainActivity }
        // One request, the If-Modified-Since probe, answered 304: no page is fetched
        assertEquals(before + 1, probes())
        assertTrue(visibleTexts().containsAll(listOf("Cardiologia", "Neurologia")))

        // touchContent marks the content as changed, so the next start's probe finds it modified
        // and fetches again: the renamed module shows and the removed one is gone.
        server.touchContent()
        AppDriver.reopen()
        settle { visibleTexts().contains("Cardiologia Clínica") }
        assertFalse(visibleTexts().contains("Neurologia"))
    }

    /**
     * A refresh that fails on its first page must not record the content as fetched, so the next
     * start still loads the renamed module.
     */
    @Test
    fun aRefreshThatFailsOnAPageLeavesTheNextStartToLoadEveryModule() {
        logInPastIntroduction()
        // The modules were fetched a minute ago and changed on the server since
        MedFlashPreferences(AppDriver.context).lastModifiedLearningModules = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        synchronized(server) {
            server.content.module(101)!!.put("name", "Cardiologia Clínica")
            server.content.modifiedAt = System.currentTimeMillis() - 30_000
            // refuseOnce makes the server fail that page request one time only.
            server.refuseOnce += "GET /rest/learning-modules?depth_level=3&page=0"
        }
        // Asks the activity's MainViewModel for a refresh without restarting the app; settle then
        // waits for the failure message.
        ViewModelProviders.of(AppDriver.current as FragmentActivity)[MainViewModel::class.java].triggerUpdateData()
        settle { visibleTexts().any { "Falha ao atualizar os módulos" in it } }

        AppDriver.reopen()
        settle { visibleTexts().contains("Cardiologia Clínica") }
    }

    /* The rules the jobs rest on */

    @Test
    fun theLoaderIsAddedOnceAndLeavesWithTheScreenThatShowedIt() {
        // Loaders must not pile up or outlive the screen that showed them.
        logInPastIntroduction()
        val activity = AppDriver.current as MainActivity
        val content = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as BaseFragment
        // Two requests starting back to back
        content.showDialog()
        content.showDialog()
        settle()
        // Two showDialog calls made before the fragment manager runs must still leave a single
        // LoaderDialogFragment.
        assertEquals(1, content.childFragmentManager.fragments.count { it is LoaderDialogFragment })

        // Made again when the device turns, the screens hold no loader that nothing can dismiss
        activity.showDialog()
        settle()
        AppDriver.rotate("land")
        (AppDriver.current as MainActivity).dismissDialog()
        settle()
        assertFalse(visibleTexts().toString(), loaderShows())
    }

    /**
     * Recurses through each fragment's child fragment manager, since screens add loaders to their
     * own managers as well as the activity.
     */
    private fun loaderShows(): Boolean {
        fun shown(fragments: List<androidx.fragment.app.Fragment>): Boolean = fragments.any {
            (it is LoaderDialogFragment && it.dialog?.isShowing == true) || shown(it.childFragmentManager.fragments)
        }
        return shown((AppDriver.current as FragmentActivity).supportFragmentManager.fragments)
    }

    @Test
    fun loginStoresEveryModuleOfEveryLevelPageByPage() {
        logIn()
        // runBlocking calls the suspending DAO on the test thread.
        val stored = runBlocking { MedFlashDatabase.getInstance(AppDriver.context).learningModuleDao().getAll() }
        // 3 modules a page: level 1 fills exactly one page, the others end on a part-filled page
        assertEquals(server.content.modules.map { it.getString("tid").toLong() }.sorted(), stored.map { it.tId }.sortedBy { it })
    }

    /**
     * Only level-1 courses offered to the user's role appear in the course popup.
     */
    @Test
    fun onlyLevelOneModulesOfTheUsersRoleAreOffered() {
        // Course 40 lists no field_profession and 50 lists 1117 and 1118; the user here registers
        // with role 1118, and the popup offers that user's own course and 50, not 40.
        server.putModule(JSONObject("""{"tid": "40", "name": "Cursos Livres", "parent_target_id": "0", "depth_level": "1", "field_display_mode": "Headed list", "field_free": "Yes"}"""))
        server.putModule(JSONObject("""{"tid": "50", "name": "Emergência", "parent_target_id": "0", "depth_level": "1", "field_icon": "icons/emergencia.png", "field_display_mode": "Headed list", "field_profession": [1117, 1118], "field_free": "Yes"}"""))
        logInPastIntroduction(mail = "rui@exemplo.pt", role = 1118, area = 20)
        // The doctor's course is a headed list: the module screen lists level 2 and the exam row
        assertEquals(R.id.moduleFragment, destination())
        assertTrue(visibleTexts().containsAll(listOf("Formação Contínua", "Medicina Interna", "Pediatria", "Urgência", "Preparação para exame")))
        click(R.id.root_toolbar_title)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(listOf("Formação Contínua", "Emergência"), (0 until popup.menu.size()).map { popup.menu.getItem(it).title.toString() })
    }

    @Test
    fun aModuleIsAvailableWhenFreeOrWhenTheServerGrantsTheUserAccess() {
        // Five cases: free, locked with access 1, locked with access 0, locked with no access
        // field, and access 1 with no field_free; only the first two parse as available, so
        // user_access counts only beside field_free No.
        val modules = JSONArray("""[{"tid": "1", "field_free": "Yes"}, {"tid": "2", "field_free": "No", "user_access": "1"},
            {"tid": "3", "field_free": "No", "user_access": "0"}, {"tid": "4", "field_free": "No"}, {"tid": "5", "user_access": "1"}]""")
        val parsed = LearningModule.parseResponseBody(ResponseBody.create(MediaType.get("application/json"), modules.toString()))
        assertEquals(listOf(true, true, false, false, false), parsed.map { it.isAvailable })
    }
}
