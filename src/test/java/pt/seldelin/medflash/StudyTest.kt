/*
 * Drives the study screens against the test server: flashcards with their answers, favourites and
 * reports; reading cards with options, images, search and reading time; a video card with its
 * player; and clinical cases with shuffled answers, answer shares, a university filter and session
 * caps. Tests reach a screen by tapping as a user would or by navigating straight to it with
 * generated directions. They call settle so pending work runs before asserting. Server state is
 * read through records, which holds the server's lock. Some tests restart the server with a
 * smaller page size before logging in, so that paging is exercised.
 */
package pt.seldelin.medflash

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.screens.tabcontent.CategoryFragmentDirections
import pt.seldelin.medflash.screens.tabcontent.ModuleFragmentDirections
import pt.seldelin.medflash.screens.tabcontent.ReadingFragment
import pt.seldelin.medflash.server.Answer
import pt.seldelin.medflash.server.FlagRecord
import pt.seldelin.medflash.server.MedFlashServer
import pt.seldelin.medflash.server.ServerUser
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.viewmodels.CategoryViewModel
import pt.seldelin.medflash.views.ImageViewerDialogFragment

/** The study screens: flashcards, reports, reading cards and video, clinical cases and their filter. */
class StudyTest : AppTest() {

    private val mail = "ana@exemplo.pt"

    /** What the server recorded for the user. */
    private fun <T> records(read: (ServerUser) -> T): T = synchronized(server) { read(server.user(mail)!!) }

    /**
     * Each recorded answer as card, module and type, in the server's stored order.
     */
    private fun answers() = records { user -> user.answers.map { Triple(it.cardNid, it.moduleTid, it.type) } }

    /**
     * Looked up from the current activity on every call, so it also works after a rotation makes a
     * new activity.
     */
    private fun nav() = AppDriver.current!!.findNavController(R.id.nav_host_fragment)

    /**
     * The fragment the nav host shows, taken as its child manager's primary navigation fragment;
     * the cast fails the test when another type is shown.
     */
    private inline fun <reified T : Fragment> screen(): T =
        (AppDriver.current as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as T

    private fun string(id: Int) = AppDriver.context.getString(id)

    /** The text of the shown view [id]. */
    private fun shown(id: Int) = AppDriver.view<TextView>(id).text.toString()

    /** The bookmark and favourite flags of the Fibrilhação auricular module. */
    private val moduleFlags = setOf(FlagRecord("taxonomy_term", "read_learning_module", 10111), FlagRecord("taxonomy_term", "favorite_learning_module", 10111))

    /** Opens the category screen of Cardiologia > [tid] as the module screen does. */
    private fun openCategory(tid: Long = 1011, name: String = "Arritmias", isVideos: Boolean = false) {
        // The module screen is opened first, so the category screen lies above it on the back
        // stack, as when a user taps through.
        nav().navigate(NavMainDirections.actionGlobalModuleFragment(101, "Cardiologia", ""))
        AppDriver.settle()
        // The arguments after the name are null, true and isVideos; only isVideos changes between
        // callers.
        nav().navigate(ModuleFragmentDirections.actionModuleFragmentToCategoryFragment(tid, name, null, true, isVideos))
        AppDriver.settle()
    }

    /** Taps through the tutorial the screen shows, as a user would. */
    private fun closeTutorials() {
        // Loops while the preference says a tutorial shows; each pass clicks the last child of the
        // window's decor view, the view drawn on top, and settles.
        while (MedFlashPreferences(AppDriver.context).isShowingTutorial) {
            (AppDriver.current!!.window.decorView as ViewGroup).run { getChildAt(childCount - 1) }.performClick()
            AppDriver.settle()
        }
    }

    private fun menu(id: Int) = AppDriver.current!!.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    /** Opens the clinical cases' filter and waits for the universities the server gives it. */
    private fun openFilter() {
        // The filter item uses an action view, so the click goes to that view rather than through
        // the menu as pick() does.
        menu(R.id.action_filter).actionView!!.performClick()
        // Coimbra is the last of the three universities, so seeing it means the list is shown.
        AppDriver.settle { "Coimbra" in AppDriver.visibleTexts() }
    }

    /** Serves the content from a new server with [pageSize] items a page. */
    private fun restartServer(pageSize: Int) {
        // Both callers do this before logging in and before adding content to the new server.
        server.stop()
        // server is reassigned, so records() and later calls read the new one.
        server = MedFlashServer(pageSize = pageSize).start()
        System.setProperty("medflash.baseUrl", server.url)
    }

    private fun pick(id: Int) {
        // Runs the item's action as a tap on it would, then settles.
        AppDriver.current!!.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        AppDriver.settle()
    }

    /** The laid out row [i] of the shown list [id]. */
    private fun row(i: Int, id: Int = R.id.recycler_view) = AppDriver.view<RecyclerView>(id).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Clicks the child and settles, so the click's effects are in place before the next check.
     */
    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        AppDriver.settle()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The cast fails when the text is plain, so callers also learn that the text carries spans.
     */
    private fun View.html(id: Int) = findViewById<TextView>(id).text as Spanned

    @Test
    fun flashcardsShowTheirThreeTypesPostEachAnswerAndCloseAtTheEnd() {
        logIn(mail)
        openCategory()
        AppDriver.click(R.id.button_study_all)
        closeTutorials()

        // Arritmias has 5 cards; the first page holds a basic, a question-answer and a hide-show card
        assertEquals(R.id.flashCardFragment, AppDriver.destination())
        // The total counts all five cards of the module, though only the first page's three are
        // loaded.
        assertEquals("/5", shown(R.id.text_view_total))
        assertEquals("Definição de fibrilhação auricular", row(0).text(R.id.text_view_title))
        row(0).tap(R.id.fab_wrong)

        val questionAnswer = row(1)
        // The answer stays hidden until Show answer is tapped, which may raise one more tutorial,
        // closed next.
        assertFalse(questionAnswer.findViewById<View>(R.id.card_view_answer).isShown)
        questionAnswer.tap(R.id.button_show_answer)
        closeTutorials()
        assertTrue(questionAnswer.findViewById<View>(R.id.card_view_answer).isShown)
        assertEquals("Ausência de ondas P e intervalos RR irregularmente irregulares.", questionAnswer.text(R.id.text_view_answer))
        questionAnswer.tap(R.id.fab_correct)

        val hideShow = row(2)
        // Each hidden word shows as a run of underscores; once revealed, the words are underlined
        // instead, in the order given.
        assertEquals("O score ____________ estima o risco de AVC e o score ________ o risco hemorrágico.", hideShow.text(R.id.text_view_description))
        hideShow.tap(R.id.button_show_answer)
        val revealed = hideShow.html(R.id.text_view_description)
        assertEquals(listOf("CHA2DS2-VASc", "HAS-BLED"), revealed.getSpans(0, revealed.length, UnderlineSpan::class.java)
            .map { revealed.subSequence(revealed.getSpanStart(it), revealed.getSpanEnd(it)).toString() })
        // The counter reads 3 on the third card.
        assertEquals("3", shown(R.id.text_view_count))
        hideShow.tap(R.id.fab_retry)

        // The loaded cards are answered: the screen says so and closes
        assertEquals(string(R.string.screen_flashcards_toast_all_answered), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.categoryFragment, AppDriver.destination())
        // Waits for all three answers on the server, then compares them as a set, so their order
        // does not matter.
        AppDriver.settle { answers().size == 3 }
        assertEquals(setOf(Triple(3001L, 10111L, "field_flashcard_response_wrong"), Triple(3002L, 10111L, "field_flashcard_response_correct"),
            Triple(3003L, 10111L, "field_flashcard_response_repeat")), answers().toSet())
    }

    @Test
    fun theStarMarksAFavouriteAndTheFilterSwitchesBetweenAllCardsAndFavourites() {
        logIn(mail)
        openCategory()
        AppDriver.click(R.id.button_study_all)
        closeTutorials()

        // The filter starts on all cards; the first pick switches to favourites, of which there
        // are none yet.
        pick(R.id.action_filter)
        assertEquals(string(R.string.screen_flashcards_toast_showing_favorites), ShadowToast.getTextOfLatestToast())
        assertEquals(string(R.string.screen_flashcards_empty_favorites_message), shown(R.id.text_view_empty_list_message))

        pick(R.id.action_filter)
        assertEquals(string(R.string.screen_flashcards_toast_showing_all), ShadowToast.getTextOfLatestToast())
        // Starring the first card makes the server hold a node favourite flag for card 3001.
        row(0).tap(R.id.fab_favorite)
        AppDriver.settle { records { FlagRecord("node", "favorite", 3001) in it.flags } }

        pick(R.id.action_filter)
        // Under favourites only the starred card is listed; starring it again removes the flag.
        assertEquals(1, AppDriver.view<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        assertEquals("Definição de fibrilhação auricular", row(0).text(R.id.text_view_title))
        row(0).tap(R.id.fab_favorite)
        AppDriver.settle { records { it.flags.isEmpty() } }
    }

    @Test
    fun aReportIsSentAsFeedbackOnTheCardAndAnEmptyOneShowsTheServersAnswer() {
        logIn(mail)
        openCategory()
        AppDriver.click(R.id.button_study_all)
        closeTutorials()

        row(0).tap(R.id.image_button_report)
        AppDriver.type(R.id.edit_text_description, "O texto tem uma gralha.")
        AppDriver.click(R.id.button_send)
        // The thanks toast shows, and the text is stored against card 3001.
        assertEquals(string(R.string.report_popup_toast_thanks_for_feedback), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("O texto tem uma gralha." to 3001L), records { user -> user.feedback.map { it.text to it.cardNid } })

        // Cleared so the next check can tell that no toast followed the empty report.
        ShadowToast.reset()
        row(0).tap(R.id.image_button_report)
        AppDriver.click(R.id.button_send)
        // The server refuses the empty report and its message shows as text; the stored feedback
        // stays at one.
        assertTrue(AppDriver.visibleTexts().any { "O feedback está vazio." in it })
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertEquals(1, records { it.feedback.size })
    }

    /** Fetches the sub-category's reading cards and opens them, as a left swipe on its row does. */
    private fun openReading(tid: Long = 10111, name: String = "Fibrilhação auricular") {
        // Set by the observer once the fetch's live data emits null; settle waits for it before
        // navigating.
        var fetched = false
        // The shown category fragment is the owner of the view model.
        ViewModelProvider(screen<Fragment>(), InjectorUtils.provideCategoryViewModelFactory(AppDriver.context)).get(CategoryViewModel::class.java)
            .fetchReadingCards(tid, false).observeForever { fetched = it == null }
        AppDriver.settle { fetched }
        // Navigates as the swipe would once the cards are fetched; the title and flags passed are
        // the same for every caller.
        nav().navigate(CategoryFragmentDirections.actionCategoryFragmentToReadingFragment(tid, "Leitura", false, false, "", name))
        AppDriver.settle()
        closeTutorials()
    }

    @Test
    fun readingCardsShowExpandableWithTheirImagesAndLeavingPostsTheReadingTime() {
        logIn(mail)
        openCategory()
        openReading()

        // Fibrilhação auricular has four reading cards, over two pages
        assertEquals(4, AppDriver.view<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        assertEquals("O que é a fibrilhação auricular", row(0).text(R.id.text_view_title))
        // The body is rendered from HTML; single() checks that exactly one style span exists,
        // covering arritmia sustentada.
        val body = row(0).html(R.id.text_view_description)
        assertEquals("A fibrilhação auricular é a arritmia sustentada mais frequente no adulto.", body.toString())
        assertEquals("arritmia sustentada", body.getSpans(0, body.length, StyleSpan::class.java).single().let { body.substring(body.getSpanStart(it), body.getSpanEnd(it)) })
        // The clickable area toggles the description: the first tap hides it, and the second shows
        // it again.
        row(0).tap(R.id.view_clickable_area)
        assertFalse(row(0).findViewById<View>(R.id.text_view_description).isShown)
        row(0).tap(R.id.view_clickable_area)
        assertTrue(row(0).findViewById<View>(R.id.text_view_description).isShown)

        row(0, R.id.recycler_view_slide_show).tap(R.id.image_view)
        // The first slide opens an image viewer among the screen's child fragments; its private
        // imageUrl is read by reflection.
        val viewer = screen<Fragment>().childFragmentManager.fragments.filterIsInstance<ImageViewerDialogFragment>().single()
        assertEquals("https://learning.example/sites/default/files/img/ecg-fa.png",
            ImageViewerDialogFragment::class.java.getDeclaredField("imageUrl").apply { isAccessible = true }.get(viewer))
        AppDriver.click(R.id.image_button_back)
        // Back closes the viewer, leaving none among the children.
        assertTrue(screen<Fragment>().childFragmentManager.fragments.none { it is ImageViewerDialogFragment })

        AppDriver.click(R.id.image_button_bookmark)
        AppDriver.click(R.id.image_button_favorite)
        // Bookmark and star flag the module 10111, not a card, as moduleFlags lists.
        AppDriver.settle { records { it.flags.size == 2 } }
        assertEquals(moduleFlags, records { it.flags.toSet() })

        // Moves the main looper clock 65 s ahead; leaving then posts 65 as the reading time of the
        // first card, 4001.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        AppDriver.current!!.onBackPressed()
        AppDriver.settle { records { it.readingTimes.isNotEmpty() } }
        assertEquals(R.id.categoryFragment, AppDriver.destination())
        assertEquals(listOf(Triple(4001L, 10111L, 65)), records { user -> user.readingTimes.map { Triple(it.cardNid, it.moduleTid, it.value) } })
    }

    @Test
    fun readingOptionsChangeTheCardsAndStaySetAndSearchHighlightsMatches() {
        logIn(mail)
        openCategory()
        openReading()
        // The options panel starts open; the menu closes and opens it
        pick(R.id.action_readingOptions)
        // Picking the menu closes the open panel, so its buttons are gone; picking again reopens
        // it.
        assertEquals(null, AppDriver.find<View>(R.id.image_button_light))
        pick(R.id.action_readingOptions)
        // The light, serif and big choices set the background, colour, typeface and size checked
        // below.
        AppDriver.click(R.id.image_button_light)
        AppDriver.click(R.id.image_button_text_options)
        AppDriver.click(R.id.text_view_serif)
        AppDriver.click(R.id.image_view_text_big)

        // Dark, serif and big, here and when the screen opens again
        repeat(2) {
            // Each pass ends by leaving and reopening the screen, so the loop ends with the screen
            // open for the search.
            assertEquals(AppDriver.context.getColor(R.color.colorBackgroundGrayDark3), (AppDriver.view<View>(R.id.root_view).background as ColorDrawable).color)
            val title = row(0).findViewById<TextView>(R.id.text_view_title)
            assertEquals(AppDriver.context.getColor(R.color.colorTextGrayLight1), title.currentTextColor)
            // textSize is in pixels, so it is compared with getDimension of the dimen.
            assertEquals(AppDriver.context.resources.getDimension(R.dimen.textSize_adobe_54), title.textSize)
            assertNotNull(title.typeface)
            AppDriver.current!!.onBackPressed()
            AppDriver.settle()
            openReading()
        }

        val search = menu(R.id.action_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("ARRITMIA", false)
        AppDriver.settle()
        val body = row(0).html(R.id.text_view_description)
        // The query is in capitals yet matches arritmia at 28 to 36, the eight letters after "A
        // fibrilhação auricular é a ", so matching ignores case; only green spans are counted.
        assertEquals(listOf(28 to 36), body.getSpans(0, body.length, BackgroundColorSpan::class.java)
            .filter { it.backgroundColor == Color.GREEN }.map { body.getSpanStart(it) to body.getSpanEnd(it) })
    }

    @Test
    fun aVideoOpensTheReadingScreenWithItsPlayerAndTheControllerWorks() {
        logIn(mail)
        openCategory(isVideos = true)
        row(0).performClick()
        AppDriver.settle()
        closeTutorials()

        assertEquals(R.id.readingFragment, AppDriver.destination())
        // The player belongs to the shown ReadingFragment; it is read again after the rotation,
        // which builds a new screen.
        var player = screen<ReadingFragment>().player
        assertEquals(Uri.parse("https://learning.example/sites/default/files/videos/fa.mp4"), player.currentMediaItem!!.playbackProperties!!.uri)
        // Not idle means the player was prepared with the video.
        assertTrue(player.playbackState != Player.STATE_IDLE)
        assertEquals("Reconhecer a fibrilhação auricular", row(0).text(R.id.text_view_title))
        AppDriver.click(R.id.exo_play)
        // Play sets playWhenReady and pause clears it.
        assertTrue(player.playWhenReady)
        AppDriver.click(R.id.exo_pause)
        assertFalse(player.playWhenReady)

        // Expand asks for landscape; turned, the player fills the screen with its title, bookmark and star
        AppDriver.click(R.id.button_expand)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, AppDriver.current!!.requestedOrientation)
        // rotate recreates the activity in landscape, so the binding and the player are fetched
        // anew.
        AppDriver.rotate("land")
        val playerView = screen<ReadingFragment>().binding.playerView
        assertEquals(View.VISIBLE, playerView.findViewById<View>(R.id.groupFullscreen).visibility)
        // In full screen the title is the module's name, not the card's.
        assertEquals("Fibrilhação auricular", playerView.text(R.id.textViewTitle))
        player = screen<ReadingFragment>().player
        assertEquals(Uri.parse("https://learning.example/sites/default/files/videos/fa.mp4"), player.currentMediaItem!!.playbackProperties!!.uri)
        // These flag the module as the reading screen's buttons do, giving moduleFlags.
        playerView.tap(R.id.imageViewBookmark)
        playerView.tap(R.id.imageViewFavorite)
        AppDriver.settle { records { it.flags.size == 2 } }
        assertEquals(moduleFlags, records { it.flags.toSet() })
        // Tapping expand again asks for portrait.
        playerView.tap(R.id.button_expand)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, AppDriver.current!!.requestedOrientation)
    }

    /** The answer rows of a clinical case card, by answer text. */
    private fun answerRows(card: View): Map<String, View> = card.findViewById<RecyclerView>(R.id.recycler_view).let { list ->
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.associateBy { it.text(R.id.text_view_answer) }
    }

    private fun View.textColor(id: Int) = findViewById<TextView>(id).currentTextColor

    @Test
    fun clinicalCasesShowShuffledAnswersMarkTheChoicePostItAndCloseAtTheEnd() {
        // Earlier answers of another user give the first case ten answers
        registerUser("rui@exemplo.pt", "segredo2")
        // Seven answers choose 6001 and three choose 6002 on case 5001, giving the 70% and 30%
        // shown after the choice.
        synchronized(server) {
            server.user("rui@exemplo.pt")!!.answers += List(10) {
                if (it < 7) Answer(5001, 10111, "field_questioncard_response_corr", 1, 6001, LocalDate.now())
                else Answer(5001, 10111, "field_questioncard_response_wron", 1, 6002, LocalDate.now())
            }
        }
        logIn(mail)
        openCategory()
        AppDriver.click(R.id.button_clinical_cases)
        closeTutorials()

        // Two cases in this module, so the total reads /2.
        assertEquals("/2", shown(R.id.text_view_total))
        val card = row(0)
        assertEquals("Homem de 72 anos com palpitações e ECG sem ondas P e RR irregular. Qual o diagnóstico?", card.text(R.id.text_view_question))
        // Starred and reported before answering; both are checked on the server at the end.
        card.tap(R.id.fab_favorite)
        card.tap(R.id.image_button_report)
        AppDriver.type(R.id.edit_text_description, "Falta a imagem do ECG.")
        AppDriver.click(R.id.button_send)
        assertEquals(string(R.string.report_popup_toast_thanks_for_feedback), ShadowToast.getTextOfLatestToast())

        var answers = answerRows(card)
        assertEquals(setOf("Fibrilhação auricular", "Flutter auricular", "Taquicardia sinusal", "Bloqueio auriculoventricular"), answers.keys)
        // Next stays hidden until an answer is chosen.
        assertFalse(card.findViewById<View>(R.id.button_next).isShown)
        // A wrong choice: it turns red, the right answer turns green with its explanation, and
        // each answer shows its share of earlier answers. The rows are looked up again after the
        // click.
        answers.getValue("Flutter auricular").performClick()
        AppDriver.settle()
        answers = answerRows(card)
        val green = AppDriver.context.getColor(R.color.colorGreen)
        assertEquals(AppDriver.context.getColor(R.color.colorRed), answers.getValue("Flutter auricular").textColor(R.id.text_view_answer))
        assertEquals(green, answers.getValue("Fibrilhação auricular").textColor(R.id.text_view_answer))
        assertTrue(answers.getValue("Fibrilhação auricular").findViewById<View>(R.id.text_view_explanation).isShown)
        assertEquals("A ausência de ondas P com RR irregularmente irregular é típica da fibrilhação auricular.",
            answers.getValue("Fibrilhação auricular").text(R.id.text_view_explanation))
        assertEquals(listOf("70%", "30%"), listOf("Fibrilhação auricular", "Flutter auricular").map { answers.getValue(it).text(R.id.text_view_percentage) })

        assertEquals(string(R.string.button_next), card.text(R.id.button_next))
        card.tap(R.id.button_next)
        val last = row(1)
        // The last case's button shows the finish label; tapping it after an answer gives the
        // no-more-cases toast and closes the screen.
        assertEquals(string(R.string.button_finish), last.text(R.id.button_next))
        answerRows(last).getValue("Istmo cavo-tricúspide").performClick()
        AppDriver.settle()
        last.tap(R.id.button_next)
        assertEquals(string(R.string.screen_clinical_cases_toast_no_more_available), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.categoryFragment, AppDriver.destination())

        // Waits for both answers and the flag on the server; the answers are stored in the order
        // given, wrong on 5001 then correct on 5002.
        AppDriver.settle { answers().size == 2 && records { it.flags.isNotEmpty() } }
        assertEquals(listOf(Triple(5001L, "field_questioncard_response_wron", 6002L), Triple(5002L, "field_questioncard_response_corr", 6005L)),
            records { user -> user.answers.map { Triple(it.cardNid, it.type, it.answerId) } })
        assertEquals(setOf(FlagRecord("node", "favorite", 5001)), records { it.flags.toSet() })
        assertEquals(listOf("Falta a imagem do ECG." to 5001L), records { user -> user.feedback.map { it.text to it.cardNid } })
    }

    @Test
    fun theFilterReloadsTheCasesByUniversityOrFavouritesAndClearRestoresThem() {
        logIn(mail)
        // Case 5001 is starred on the server before the screen opens.
        synchronized(server) { server.user(mail)!!.flags += FlagRecord("node", "favorite", 5001) }
        openCategory()
        AppDriver.click(R.id.button_clinical_cases)
        closeTutorials()
        // The number of listed cases and the first case's question.
        fun cases() = AppDriver.view<RecyclerView>(R.id.recycler_view).adapter!!.itemCount to row(0).text(R.id.text_view_question)
        val flutter = "Onde se localiza o circuito do flutter auricular típico?"
        val fibrillation = "Homem de 72 anos com palpitações e ECG sem ondas P e RR irregular. Qual o diagnóstico?"
        assertEquals(2 to fibrillation, cases())

        /** Opens the filter, and in the universities of Porto ticks or unticks its faculty of medicine. */
        fun openFilterAndTickPorto() {
            openFilter()
            assertEquals(listOf("Lisboa", "Porto", "Coimbra"), (0..2).map { row(it).text(R.id.text_view_title) })
            row(1).performClick()
            AppDriver.settle()
            // Tapping Porto opens its faculties; the first faculty row holds the check box.
            val faculty = row(1).findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Faculdade de Medicina da Universidade do Porto", faculty.text(R.id.check_box))
            faculty.tap(R.id.check_box)
        }
        openFilterAndTickPorto()
        AppDriver.click(R.id.button_filter)
        // Filtering by Porto's faculty leaves only the flutter case.
        assertEquals(1 to flutter, cases())

        openFilterAndTickPorto()
        AppDriver.click(R.id.switch_compat)
        AppDriver.click(R.id.button_filter)
        // With the favourites switch on, only the starred case 5001 remains.
        assertEquals(1 to fibrillation, cases())

        openFilter()
        AppDriver.click(R.id.button_clear_filters)
        // Clear restores both cases.
        assertEquals(2 to fibrillation, cases())

        // Made again when the device turns, the open filter still filters the screen under it
        openFilter()
        AppDriver.rotate("land")
        // Waits for the recreated filter to show the universities again.
        AppDriver.settle { "Porto" in AppDriver.visibleTexts() }
        row(1).performClick()
        AppDriver.settle()
        row(1).findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.tap(R.id.check_box)
        AppDriver.click(R.id.button_filter)
        assertEquals(1 to flutter, cases())
    }

    @Test
    fun aTutorialThatEndsAfterItsScreenWasLeftIsNoLongerShowing() {
        logIn(mail)
        openCategory()
        AppDriver.click(R.id.button_study_all)
        // Study all starts a tutorial; popping back leaves the screen while the flag still says
        // one shows.
        assertTrue(MedFlashPreferences(AppDriver.context).isShowingTutorial)
        nav().popBackStack()
        AppDriver.settle()

        // closeTutorials must clear the flag even though the tutorial's screen is gone, and the
        // category screen stays.
        closeTutorials()
        assertEquals(R.id.categoryFragment, AppDriver.destination())
    }

    @Test
    fun casesFetchedLaterKeepTheUniversityFilter() {
        // Pages of 11 cases, so the filtered Coimbra cases span two pages.
        restartServer(pageSize = 11)
        // With 5004, Insuficiência cardíaca holds 14 cases of the Coimbra faculty and 10 of Porto's
        server.content.questionCards += List(23) {
            // Indexes 0 to 12 make 13 Coimbra cases, nids 5101 to 5113, and indexes 13 to 22 make
            // Porto's ten.
            val (city, university) = if (it < 13) "Coimbra" to "9021" else "Porto" to "9011"
            // Each added case has one answer, marked correct.
            JSONObject().put("nid", "${5101 + it}").put("field_learning_module_category", "10121").put("field_university", JSONArray().put(university))
                .put("field_question", "<p>Caso $city ${it + 1}</p>\n")
                .put("field_answers", JSONArray().put(JSONObject().put("id", 7101 + it).put("answer", "<p>Sim</p>\n").put("is_correct", true)))
        }
        logIn(mail)
        openCategory(1012, "Insuficiência cardíaca")
        AppDriver.click(R.id.button_clinical_cases)
        closeTutorials()
        openFilter()
        // Row 2 is Coimbra, the third university.
        row(2).performClick()
        AppDriver.settle()
        row(2).findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.tap(R.id.check_box)
        AppDriver.click(R.id.button_filter)

        // The first of the 11 cases answered, the next page is fetched with the filter
        val cases = AppDriver.view<RecyclerView>(R.id.recycler_view)
        // The first page holds 11 of Coimbra's 14; answering the first and tapping next fetches
        // the other 3, and the last row is still Coimbra's.
        assertEquals(11, cases.adapter!!.itemCount)
        answerRows(row(0)).values.first().performClick()
        AppDriver.settle()
        row(0).tap(R.id.button_next)
        AppDriver.settle { cases.adapter!!.itemCount > 11 }
        assertEquals(14, cases.adapter!!.itemCount)
        assertTrue(cases.row(13).text(R.id.text_view_question).startsWith("Caso Coimbra"))
    }

    @Test
    fun answersAreShuffledTheCorrectOneStaysCorrectAndTheSessionStopsAtItsCap() {
        logIn(mail)
        openCategory()
        fun openCases() {
            AppDriver.click(R.id.button_clinical_cases)
            closeTutorials()
        }
        // Opens the cases five times, records the answer order of the first case each time, and
        // goes back.
        val orders = List(5) {
            openCases()
            answerRows(row(0)).keys.toList().also {
                AppDriver.current!!.onBackPressed()
                AppDriver.settle()
            }
        }
        // The same answers each time, but not always in the same order.
        assertEquals(1, orders.map { it.toSet() }.distinct().size)
        assertTrue(orders.distinct().size > 1)

        // One question a session: the first of the two cases already finishes
        MedFlashPreferences(AppDriver.context).questionsPerSession = 1
        openCases()
        // With the cap at one, the total reads /1.
        assertEquals("/1", shown(R.id.text_view_total))
        val card = row(0)
        // The correct choice turns green; the button shows finish and ends with the all-answered
        // toast rather than the no-more one.
        answerRows(card).getValue("Fibrilhação auricular").performClick()
        AppDriver.settle()
        assertEquals(AppDriver.context.getColor(R.color.colorGreen), answerRows(card).getValue("Fibrilhação auricular").textColor(R.id.text_view_answer))
        assertEquals(string(R.string.button_finish), card.text(R.id.button_next))
        card.tap(R.id.button_next)
        assertEquals(string(R.string.screen_clinical_cases_toast_all_answered), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.categoryFragment, AppDriver.destination())
        AppDriver.settle { answers().isNotEmpty() }
        // Only one answer is posted: correct, answer 6001 on case 5001.
        assertEquals(listOf(Triple(5001L, "field_questioncard_response_corr", 6001L)), records { user -> user.answers.map { Triple(it.cardNid, it.type, it.answerId) } })
    }

    @Test
    fun moreFlashcardsAreFetchedWhileTenRemainSoTheSessionRunsPastThePage() {
        // With five cards already in the module, the eight added, nids 3101 to 3108, make 13.
        restartServer(pageSize = 11)
        server.content.flashcards += List(8) {
            JSONObject().put("nid", "${3101 + it}").put("type", "flashcard_basic").put("field_learning_module_category", "10111")
                .put("title", "Cartão ${it + 1}").put("body", "<p>Texto ${it + 1}</p>\n")
        }
        logIn(mail)
        openCategory()
        AppDriver.click(R.id.button_study_all)
        closeTutorials()

        // 13 cards, 11 on the first page: answering the first leaves ten, and the rest is fetched
        val cards = AppDriver.view<RecyclerView>(R.id.recycler_view).adapter!!
        assertEquals(11, cards.itemCount)
        for (i in 0 until 13) {
            // Cards with a shown Show answer button are revealed first; the basic ones have none
            // shown.
            row(i).findViewById<View>(R.id.button_show_answer)?.takeIf { it.isShown }?.let { row(i).tap(R.id.button_show_answer) }
            closeTutorials()
            row(i).tap(R.id.fab_correct)
            if (i == 0) assertEquals(13, cards.itemCount)
        }
        assertEquals(string(R.string.screen_flashcards_toast_all_answered), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.categoryFragment, AppDriver.destination())
        // One answer is posted per card, 13 in all.
        AppDriver.settle { answers().size == 13 }
    }

    @Test
    fun hideShowMasksEveryOccurrenceOfAHiddenWordAndMasksAgainWhenTheListReloads() {
        // Added first in the list, so it is row 0 of Flutter auricular, 10112; the hidden-text
        // field is a JSON array holding the one word.
        server.content.flashcards.add(0, JSONObject().put("nid", "3201").put("type", "flashcard_hide_show").put("field_learning_module_category", "10112")
            .put("title", "Digoxina").put("field_full_text", "<p>A digoxina controla a frequência; a dose de digoxina ajusta-se à função renal.</p>\n")
            .put("field_hidden_text_export", "[\"<p>digoxina</p>\"]"))
        logIn(mail)
        openCategory()
        // A right swipe on Flutter auricular opens its flashcards
        nav().navigate(CategoryFragmentDirections.actionCategoryFragmentToFlashcardFragment(1011, 10112))
        AppDriver.settle()
        closeTutorials()

        val masked = "A ________ controla a frequência; a dose de ________ ajusta-se à função renal."
        // Both occurrences of the word are masked.
        assertEquals(masked, row(0).text(R.id.text_view_description))
        row(0).tap(R.id.button_show_answer)
        closeTutorials()
        val revealed = row(0).html(R.id.text_view_description)
        // Once revealed, both are underlined: at 2, after "A ", and at 44, after "A digoxina
        // controla a frequência; a dose de ".
        assertEquals(listOf(2, 44), revealed.getSpans(0, revealed.length, UnderlineSpan::class.java).map { revealed.getSpanStart(it) }.sorted())
        row(0).tap(R.id.fab_favorite)
        AppDriver.settle { records { it.flags.isNotEmpty() } }

        // Switching to favourites reloads the list; the starred card comes back masked, with its
        // button shown.
        pick(R.id.action_filter)
        assertEquals(masked, row(0).text(R.id.text_view_description))
        assertTrue(row(0).findViewById<View>(R.id.button_show_answer).isShown)
    }
}
