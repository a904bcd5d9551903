/*
 * Checks the statistics tab against answers held by the server. The first test posts them through
 * the flashcard, clinical case and reading view models; the second writes dated answers straight
 * into the server's records. Each tab of the tab layout (flashcards, readings, clinical cases) is
 * read from the first list row, Cardiologia. Its pie totals, its legends and the line chart's
 * points for the last eight days are compared with worked numbers.
 */
package pt.seldelin.medflash

import android.text.format.DateFormat
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.databinding.RviStatisticsBinding
import pt.seldelin.medflash.databinding.RviSubCategoryStatisticsBinding
import pt.seldelin.medflash.screens.tabcontent.FlashcardsFragmentArgs
import pt.seldelin.medflash.server.Answer
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.viewmodels.ClinicalCasesViewModel
import pt.seldelin.medflash.viewmodels.FlashcardsViewModel
import pt.seldelin.medflash.viewmodels.ReadingViewModel
import pt.seldelin.medflash.workers.PostAnswerWorker.Companion.ANSWER_TYPE_FLASHCARD_CORRECT
import pt.seldelin.medflash.workers.PostAnswerWorker.Companion.ANSWER_TYPE_FLASHCARD_REPEAT
import pt.seldelin.medflash.workers.PostAnswerWorker.Companion.ANSWER_TYPE_FLASHCARD_WRONG
import pt.seldelin.medflash.workers.PostAnswerWorker.Companion.ANSWER_TYPE_QUESTIONCARD_CORRECT
import pt.seldelin.medflash.workers.PostAnswerWorker.Companion.ANSWER_TYPE_QUESTIONCARD_WRONG
import pt.seldelin.medflash.workers.PostAnswerWorker.Companion.ANSWER_TYPE_READING_TIME

class StatisticsTest : AppTest() {

    private val mail = "ana@exemplo.pt"

    @Before
    fun introductionSeen() {
        MedFlashPreferences(AppDriver.context).didShowIntroduction = true
    }

    /** The first page (Cardiologia, the first module of the student's course) in the tab [tab]. */
    private fun cardiologyIn(tab: Int): RviStatisticsBinding {
        AppDriver.view<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
        // Bound after the tab is selected, so the returned binding reads that tab's values.
        return RviStatisticsBinding.bind(row(R.id.recycler_view, 0))
    }

    /**
     * The y value at x of every data set, in the chart's set order.
     */
    private fun RviStatisticsBinding.linesAt(x: Int) = lineChart.data.dataSets.map { it.entries[x].y }

    @Test
    fun statisticsTabShowsTheTotalsOfTheAnswersPosted() {
        logIn(mail)
        val context = AppDriver.context
        // Built straight from the app's factories, so the answers are posted without opening any
        // study screen.
        val flashcards = InjectorUtils.provideFlashcardViewModelFactory(context, FlashcardsFragmentArgs(1011))
            .create(FlashcardsViewModel::class.java)
        val cases = InjectorUtils.provideClinicalCasesViewModelFactory(context).create(ClinicalCasesViewModel::class.java)
        val reading = InjectorUtils.provideReadingViewModelFactory(context).create(ReadingViewModel::class.java)
        flashcards.sendAnswer(ANSWER_TYPE_FLASHCARD_CORRECT, 3001, 10111)
        flashcards.sendAnswer(ANSWER_TYPE_FLASHCARD_CORRECT, 3002, 10111)
        flashcards.sendAnswer(ANSWER_TYPE_FLASHCARD_WRONG, 3003, 10111)
        flashcards.sendAnswer(ANSWER_TYPE_FLASHCARD_REPEAT, 3005, 10112)
        // Two correct cases and one wrong, spread over modules 10111, 1012 and 10121; all three
        // count under Cardiologia below.
        cases.sendAnswer(ANSWER_TYPE_QUESTIONCARD_CORRECT, 5001, 10111, 6001)
        cases.sendAnswer(ANSWER_TYPE_QUESTIONCARD_CORRECT, 5003, 1012, 6008)
        cases.sendAnswer(ANSWER_TYPE_QUESTIONCARD_WRONG, 5004, 10121, 6013)
        // Reading times in seconds: 90 and 30 in 10111, 45 in 10121.
        reading.sendReadingTime(ANSWER_TYPE_READING_TIME, 4001, 10111, 90)
        reading.sendReadingTime(ANSWER_TYPE_READING_TIME, 4002, 10111, 30)
        reading.sendReadingTime(ANSWER_TYPE_READING_TIME, 4006, 10121, 45)
        // Ten in all: four flashcard answers, three case answers and three reading times.
        AppDriver.settle { synchronized(server) { server.user(mail)!!.answers.size == 10 } }

        tapTab(R.id.tab_statistics)
        AppDriver.settle { AppDriver.destination() == R.id.tabStatisticsFragment }
        assertEquals(listOf("Cardiologia", "Pneumologia", "Neurologia"), (0..2).map {
            RviStatisticsBinding.bind(row(R.id.recycler_view, it)).textViewCategoryName.text.toString()
        })

        // Flashcards: 2 correct, 1 wrong, 1 repeat, all today (the last point of the 8 days)
        with(cardiologyIn(0)) {
            // 2 of 4 is 50% and 1 of 4 is 25%; the pie labels end in a space, and the legends add
            // the count in brackets.
            assertEquals(listOf("4", "50% ", "25% ", "25% "), listOf(textViewPieTotal, textViewPieCorrect, textViewPieWrong, textViewPieRepeat).map { it.text.toString() })
            assertEquals(listOf("4", "50% (2)", "25% (1)", "25% (1)"), listOf(textViewLegend1Value, textViewLegend2Value, textViewLegend3Value, textViewLegend4Value).map { it.text.toString() })
            // Pie entries run wrong, correct, repeat: 1, 2, 1.
            assertEquals(listOf(1f, 2f, 1f), pieChart.data.dataSet.entries.map { it.y })
            assertEquals(listOf(1f, 2f, 1f), linesAt(8))
            val arrhythmias = RviSubCategoryStatisticsBinding.bind(recyclerView.row(0))
            assertEquals("Arritmias", arrhythmias.textViewSubCategoryTitle.text.toString())
            assertEquals("50% (2)", arrhythmias.textViewLegend2Value.text.toString())
            // Only the first sub-module shows its legends; each row opens and closes on its own
            val heartFailure = RviSubCategoryStatisticsBinding.bind(recyclerView.row(1))
            assertEquals(View.GONE, heartFailure.textViewLegend2Value.visibility)
            // Opening the second row leaves the first open as well.
            heartFailure.viewClickableArea.performClick()
            assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(arrhythmias, heartFailure).map { it.textViewLegend2Value.visibility })
        }
        // Readings: 165 s in all; the average is that of the module averages (60 s and 45 s)
        with(cardiologyIn(1)) {
            // 90 + 30 + 45 = 165 s shows as 00h 02m 45s; the average of 60 s and 45 s is 52.5 s,
            // shown cut down to 52 s.
            assertEquals("00h 02m 45s", textViewPieReadingValuesTime.text.toString())
            assertEquals("00h 00m 52s", textViewPieReadingValuesAverageTime.text.toString())
            assertEquals(listOf(1.75f), linesAt(8))
        }
        // Clinical cases: 2 correct, 1 wrong
        with(cardiologyIn(2)) {
            // 2 of 3 is 66.7% and 1 of 3 is 33.3%, shown as whole percents cut down.
            assertEquals(listOf("3", "66% ", "33% "), listOf(textViewPieValuesClinicalCasesTotal, textViewPieValuesClinicalCasesCorrect,
                textViewPieValuesClinicalCasesWrong).map { it.text.toString() })
            // Entries run wrong, correct: 1 and 2.
            assertEquals(listOf(1f, 2f), pieChart.data.dataSet.entries.map { it.y })
            assertEquals(listOf(1f, 2f), linesAt(8))
        }
    }

    @Test
    fun totalsCountEveryDayAndTheChartPlotsTheLastEightDays() {
        logIn(mail)
        val today = LocalDate.now()
        synchronized(server) {
            // Added under the server's lock: flashcard answers one, seven and eight days old, and
            // one reading of 90 005 s two days old.
            server.user(mail)!!.answers += listOf(
                Answer(3001, 10111, ANSWER_TYPE_FLASHCARD_CORRECT, 1, null, today.minusDays(1)),
                Answer(3002, 10111, ANSWER_TYPE_FLASHCARD_WRONG, 1, null, today.minusDays(7)),
                Answer(3003, 10111, ANSWER_TYPE_FLASHCARD_REPEAT, 1, null, today.minusDays(8)),
                Answer(4001, 10111, ANSWER_TYPE_READING_TIME, 90_005, null, today.minusDays(2)))
        }
        tapTab(R.id.tab_statistics)
        AppDriver.settle { AppDriver.destination() == R.id.tabStatisticsFragment }

        with(cardiologyIn(0)) {
            // All three answers count in the totals; the shares are cut down to whole percents
            assertEquals(listOf("3", "33% ", "33% ", "33% "), listOf(textViewPieTotal, textViewPieCorrect, textViewPieWrong, textViewPieRepeat).map { it.text.toString() })
            // x = 1 is seven days ago, x = 8 today; eight days ago is left out (wrong, correct, retry)
            assertEquals(listOf(1f, 0f, 0f), linesAt(1))
            // Yesterday is x = 7 and holds the correct answer; today, x = 8, holds none.
            assertEquals(listOf(0f, 1f, 0f), linesAt(7))
            assertEquals(listOf(0f, 0f, 0f), linesAt(8))
            // Summed over all points, wrong and correct hold one each and repeat none, so the
            // eight-day-old repeat is on no point.
            assertEquals(listOf(1f, 1f, 0f), lineChart.data.dataSets.map { set -> set.entries.sumOf { it.y.toDouble() }.toFloat() })
            val sevenDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -7) }
            // x = 1 is labelled with the date seven days back as dd/MM; x = 9, past today, gets an
            // empty label.
            assertEquals(DateFormat.format("dd/MM", sevenDaysAgo).toString(), lineChart.xAxis.valueFormatter.getAxisLabel(1f, lineChart.xAxis))
            assertEquals("", lineChart.xAxis.valueFormatter.getAxisLabel(9f, lineChart.xAxis))
            val eightDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -8) }
            // The range text runs from eight days back, in year-month-day form, to the word Hoje.
            assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(eightDaysAgo.time) + " - Hoje", textViewGraphDate.text.toString())
        }
        // A reading time of more than a day shows all its hours
        with(cardiologyIn(1)) {
            // 90 005 s is 25 h 0 min 5 s; the hours go past 24 instead of wrapping, on the pie and
            // on the sub-module's legend.
            assertEquals("25h 00m 05s", textViewPieReadingValuesTime.text.toString())
            assertEquals("25h 00m 05s", RviSubCategoryStatisticsBinding.bind(recyclerView.row(0)).textViewLegend1Value.text.toString())
        }
    }
}
