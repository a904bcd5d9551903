/*
 * Builds one statistics page per main learning module for a RecyclerView, and every row shows the
 * same section: flashcards, readings or clinical cases. The caller passes main modules paired with
 * their submodules and Statistic records through setData, and setItemViewType switches the section
 * and rebinds every row. On bind, statistics without a day are summed into overall totals for the
 * pie chart and legend. Statistics with a day fill an eight-point line chart running from seven
 * days ago to today. Previous and next areas scroll the outer list it is attached to, and each row
 * hosts a nested list whose holders come from one shared pool.
 */
package pt.seldelin.medflash.adapters

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.data.entities.Statistic
import pt.seldelin.medflash.databinding.RviStatisticsBinding

/**
 * Adapter for the outer list. There is one row per main module, and all rows use the same layout
 * and the same view type, so the whole list always shows one section at a time.
 */
@Suppress("PLUGIN_WARNING")
class StatisticsListAdapter() : RecyclerView.Adapter<StatisticsListAdapter.ListVH>() {


    /**
     * Each element pairs a main module with its submodules, and each submodule with its Statistic
     * records. A record with a null day holds overall totals, and a record with a day holds that
     * day's counts. The list starts empty, so no rows show until setData is called.
     */
    private var adapterData: List<Pair<LearningModule, List<Pair<LearningModule, List<Statistic>>>>> =
        arrayListOf()

    /**
     * Read on every bind and passed on to each row's nested adapter; it starts as the flashcards
     * section.
     */
    private var itemViewType = VIEW_TYPE_FLASHCARDS // 1 for flashcards, 2 for readings, 3 for clinicalCases

    /**
     * Keeps the given list as it is and rebinds every row. No diffing is done, so any change costs
     * a full redraw of all rows.
     */
    fun setData(data: List<Pair<LearningModule, List<Pair<LearningModule, List<Statistic>>>>>) {
        adapterData = data
        notifyDataSetChanged()
    }

    /**
     * Changes the section for every row at once. getItemViewType returns this single value for
     * every position, so a full notify is needed for existing holders to be rebound through the
     * new branch in onBindViewHolder.
     */
    fun setItemViewType(itemViewType: Int) {
        this.itemViewType = itemViewType
        notifyDataSetChanged()
    }

    /**
     * The outer list this adapter is attached to. It is set in onAttachedToRecyclerView and
     * cleared in onDetachedFromRecyclerView, and only the previous and next click listeners read
     * it, to scroll.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Recycled View Pool to allow the multiple R.V. inside sharing the views
     */
    private val pool = RecyclerView.RecycledViewPool()

    /**
     * Stores the host list so the row's previous and next areas can scroll it.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Drops the reference to the detached list. After this, the click listeners do nothing,
     * because they reach the list through a null-safe call.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }


    /**
     * Ignores position, so every row reports the current section type. When that value changes,
     * the RecyclerView treats holders made under the old value as a different type.
     */
    override fun getItemViewType(position: Int): Int {
        return itemViewType
    }

    /**
     * Both branches inflate the same row layout, so the view type only decides which branch
     * onBindViewHolder takes, not which views exist. Inflating with attachToRoot false leaves it
     * to the RecyclerView to add the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListVH {
        val v = when (itemViewType) {
            VIEW_TYPE_FLASHCARDS,
            VIEW_TYPE_CLINICAL_CASES,
            VIEW_TYPE_READINGS -> {
                LayoutInflater.from(parent.context).inflate(R.layout.rvi_statistics, parent, false)
            }
            else -> {
                LayoutInflater.from(parent.context).inflate(R.layout.rvi_statistics, parent, false)
            }
        }
        return ListVH(v)
    }

    /**
     * One row per main module. The previous and next checks in onBindViewHolder use this same
     * size.
     */
    override fun getItemCount(): Int {
        return adapterData.size
    }

    /**
     * Fills one row for the main module at position. It first sums the dated-free statistics of
     * all submodules, then sets the shared header, arrows and chart styling. Next it takes the
     * branch for the current section to fill the pie chart, its labels, the line chart and the
     * legend. Last it hands the submodules to a nested adapter. Every view whose state differs
     * between sections is set again on each bind, because holders are reused across positions and
     * section changes.
     */
    override fun onBindViewHolder(holder: ListVH, position: Int) {
        val firstItem = adapterData[position].first
        val secondItem = adapterData[position].second

        // Each first item has multiple second items
        // First - Main topic (cardiologia, neurologia..)
        // Second - Subtopics (ecg, electrofisiologia..)

        val cardsList = mutableListOf<List<Statistic>>()

        // Flattens the submodules into their statistic lists. The submodule entries themselves are
        // not used for any total here; they only go to the nested adapter at the end.
        for (item in secondItem) {
            cardsList.add(item.second)
        }

        // Running totals over the row's overall records, shared by the three section branches
        // below. Each branch reads only the totals for its own section.
        var flashcardsTotalCorrectAnswers = 0
        var flashcardsTotalRetryAnswers = 0
        var flashcardsTotalWrongAnswers = 0

        var clinicalCasesTotalCorrectAnswers = 0
        var clinicalCasesTotalWrongAnswers = 0

        var totalReadingTime = 0 // seconds

        var totalReadingsAverageTime =
            0 // main category average reading time per card. In seconds
        var readingsAverageCount = 0 // statistics with a reading average

        // Overall totals, taken from the statistics without a day
        for (cards in cardsList) {
            // Only records with a null day count toward the overall totals. Dated records are
            // gathered again later by each branch for its line chart.
            val stats = mutableListOf<Statistic>()
            cards.forEach {
                if (it.day == null) {
                    stats.add(it)
                }
            }
            stats.forEach {
                flashcardsTotalCorrectAnswers += it.flashcardResponsesCorrect
                flashcardsTotalWrongAnswers += it.flashcardResponsesWrong
                flashcardsTotalRetryAnswers += it.flashcardResponsesRepeat
                totalReadingTime += it.readingCardTime
                // The per-statistic averages are added up here and divided by their count below,
                // so averages of 30 s and 40 s give 35.
                totalReadingsAverageTime += it.readingCardAverageTime
                // A zero average adds nothing to the sum and is also left out of the count, so
                // averages of 30, 0 and 60 give 90 / 2 = 45 rather than 30.
                if (it.readingCardAverageTime > 0) readingsAverageCount++
                clinicalCasesTotalCorrectAnswers += it.questionCardResponsesCorrect
                clinicalCasesTotalWrongAnswers += it.questionCardResponsesWrong
            }
        }

        // Integer division truncates the mean: 30 and 45 give 75 / 2 = 37. When no average is
        // above zero, the count stays 0 and the division is skipped, which keeps it from dividing
        // by zero.
        if (readingsAverageCount > 0) totalReadingsAverageTime /= readingsAverageCount

        // Answer totals per section. They are the denominators of the percentage labels, and the
        // zero checks on them below choose between real values and the all-zero placeholders.
        val flashcardsTotalAnswers =
            flashcardsTotalCorrectAnswers + flashcardsTotalWrongAnswers + flashcardsTotalRetryAnswers
        val clinicalCasesTotalAnswers = clinicalCasesTotalCorrectAnswers + clinicalCasesTotalWrongAnswers

        // All view setup goes through the row's generated binding, so the code inside refers to
        // the row's views directly by their ids.
        with(holder.binding) {
            /**
             * Common for both tabs
             */

            textViewCategoryName.text = firstItem.name

            /**
             * Line Chart Text Label. Only used in the reading section
             */
            textViewLineChartLabel.visibility = View.GONE

            /**
             * Next and Previous buttons visibility
             */
            if (adapterData.size < 2) {
                // With fewer than two rows there is nowhere to move, so both arrows are hidden.
                // Otherwise the first row hides only previous and the last row hides only next.
                // The single-row case is checked first because in it position 0 is also the last
                // index.
                imageButtonPrevious.visibility = View.GONE
                imageButtonNext.visibility = View.GONE
            } else if (position == adapterData.lastIndex) {
                imageButtonPrevious.visibility = View.VISIBLE
                imageButtonNext.visibility = View.GONE
            } else if (position == 0) {
                imageButtonPrevious.visibility = View.GONE
                imageButtonNext.visibility = View.VISIBLE
            } else {
                imageButtonPrevious.visibility = View.VISIBLE
                imageButtonNext.visibility = View.VISIBLE
            }

            /**
             * Next and Previous buttons listeners
             */
            viewClickableAreaPrevious.setOnClickListener {
                // Reads the holder's layout position at click time instead of the position
                // captured at bind, so the target follows the row's current place in the layout.
                // The check keeps the target at 0 or above.
                val nextPos = holder.layoutPosition - 1
                if (nextPos >= 0) {
                    // smoothScrollToPosition animates the outer list to the neighbouring page.
                    // Nothing happens while the adapter is detached, because recyclerView is then
                    // null.
                    this@StatisticsListAdapter.recyclerView?.smoothScrollToPosition(nextPos)
                }
            }

            viewClickableAreaNext.setOnClickListener {
                // Same as previous but one step forward. The bound lastIndex stops a tap on the
                // last row from scrolling past the end, even though this area keeps its listener
                // there.
                val nextPos = holder.layoutPosition + 1
                if (nextPos <= adapterData.lastIndex) {
                    this@StatisticsListAdapter.recyclerView?.smoothScrollToPosition(nextPos)
                }
            }

            /**
             * Common Pie Chart settings for both statistics
             */
            pieChart.setTouchEnabled(false)
            // A disabled Description removes the chart's default description text.
            val desc = Description()
            desc.isEnabled = false
            pieChart.description = desc

            // A hole radius of 80 percent of the chart radius draws the pie as a thin ring.
            pieChart.holeRadius = 80f
            pieChart.legend.isEnabled = false


            /**
             * Line Chart Settings for all sections
             */
            // create a calendar instance and set the date to 7 days ago
            val calendar1 = Calendar.getInstance()
            // calendar1 to calendar8 run from seven days ago to today, each keeping the current
            // time of day. They become x values 1 to 8 on the line chart, and statistics are
            // matched to them only by their DAY_OF_YEAR field.
            calendar1.add(Calendar.DAY_OF_YEAR, -7)

            val calendar2 = Calendar.getInstance()
            calendar2.add(Calendar.DAY_OF_YEAR, -6)

            val calendar3 = Calendar.getInstance()
            calendar3.add(Calendar.DAY_OF_YEAR, -5)

            val calendar4 = Calendar.getInstance()
            calendar4.add(Calendar.DAY_OF_YEAR, -4)

            val calendar5 = Calendar.getInstance()
            calendar5.add(Calendar.DAY_OF_YEAR, -3)

            val calendar6 = Calendar.getInstance()
            calendar6.add(Calendar.DAY_OF_YEAR, -2)

            val calendar7 = Calendar.getInstance()
            calendar7.add(Calendar.DAY_OF_YEAR, -1)

            // Today, with no offset. It is the last slot, at x = 8.
            val calendar8 = Calendar.getInstance()

            // Index i of this array is slot i of the daily sums in each branch and x value i + 1
            // on the chart, so the order must stay from oldest to newest.
            val calendarList = arrayOf(
                calendar1, calendar2, calendar3, calendar4, calendar5, calendar6, calendar7, calendar8
            )

            // Start date of the graph range, one day before the first calendar
            val initialCalendar = Calendar.getInstance()
            // Only used in the date range text below. The chart slots and axis labels come from
            // calendarList.
            initialCalendar.add(Calendar.DAY_OF_YEAR, -8)
            // Show the graph date range up to "today"
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // The pattern uses Locale.US, so the digits stay ASCII whatever the device locale. The
            // end of the range is the localized today string rather than a date.
            textViewGraphDate.text = format.format(initialCalendar.time) + " - " + root.context.getString(R.string.screen_statistics_line_graph_today)
            // Create a custom value formatter for the x-axis
            val formatter: ValueFormatter = object : ValueFormatter() {
                // Maps an x value to its day label. The values 0 and 9 are the padding points at
                // both ends and get no label, and 1 to 8 index calendarList at value - 1, so x = 1
                // shows calendar1. Any x outside 0 to 9 would index outside the array, so the axis
                // range and label count below must keep the labels on the whole numbers 0 to 9.
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    if (value == 0f) {
                        return ""
                    }

                    if (value == 9f) {
                        return ""
                    }
                    val position = value.toInt() - 1
                    val calendar = calendarList[position]
                    // android.text.format.DateFormat.format takes the Calendar directly; "dd/MM"
                    // gives the day and month with two digits each.
                    return DateFormat.format("dd/MM", calendar).toString()
                }
            }

            // With touch off, the chart can't be dragged or zoomed away from its fixed 0 to 9
            // range.
            lineChart.setTouchEnabled(false)
            lineChart.setDrawMarkers(false)
            lineChart.setDrawGridBackground(false)
            lineChart.setDrawBorders(false)

            lineChart.description.isEnabled = false
            // Set the legend to not visible
            lineChart.legend.isEnabled = false

            // Modify the x-axis settings
            val xAxis = lineChart.xAxis
            xAxis.valueFormatter = formatter
            // Set the range of the x-axis to match your data
            xAxis.axisMinimum = 0f
            // The range 0 to 9 holds the two zero padding points around the eight daily points, so
            // every curve starts and ends on the baseline.
            xAxis.axisMaximum = 9f
            // Position the x-axis at the bottom of the chart
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Forcing exactly 10 labels over a range of 9 spaces them 1 apart. That puts one label
            // on each whole x value, which is what the formatter expects.
            xAxis.setLabelCount(10, true)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)


            // Modify the y-axis settings
            val yAxis = lineChart.axisLeft
            // The y axis starts at zero, so the padding points of the curves sit on it.
            yAxis.axisMinimum = 0f
            // A first maximum from the flashcard total: 10 answers or fewer give 11, otherwise the
            // total itself. The flashcard, reading and clinical case branches each replace it with
            // one based on their daily values, so only an unknown view type keeps this one.
            yAxis.axisMaximum = if(flashcardsTotalAnswers <= 10) 11f else flashcardsTotalAnswers.toFloat()
            // Ten forced labels between 0 and the maximum. With a maximum of 11 they are 11 / 9
            // apart, about 1.22.
            yAxis.setLabelCount(10, true)
            yAxis.setDrawGridLines(false)
            // The top label is left out, so the padded maximum (11, or the largest daily value
            // plus 4) gets no label of its own.
            yAxis.setDrawTopYLabelEntry(false)
            yAxis.setDrawZeroLine(false) // Remove the zero line of the graph
            yAxis.setDrawAxisLine(false)


            // The right axis stays on but draws nothing. Every data set below is bound to the left
            // axis.
            val yAxisRight = lineChart.axisRight
            yAxisRight.setDrawLabels(false)
            yAxisRight.setDrawGridLines(false)
            yAxisRight.setDrawTopYLabelEntry(false)
            yAxisRight.setDrawZeroLine(false) // Remove the zero line of the graph
            yAxisRight.setDrawAxisLine(false)

            /**
             * Statistics information settings.
             *
             * - Legend
             * - Init
             */
            when (itemViewType) {

                // Flashcards section: wrong, correct and retry answers feed the pie chart, its
                // labels, three line curves and all four legend rows.
                VIEW_TYPE_FLASHCARDS -> {

                    /**
                     * Flashcards pie chart
                     */
                    val entries = ArrayList<PieEntry>()
                    // With answers, the three slices follow the color array below by index: wrong
                    // is red, correct is green and retry is blue. With none, three empty slices
                    // and one slice of 100 fill the whole ring with the fourth, grey color, so an
                    // empty ring still shows.
                    if (flashcardsTotalAnswers > 0) {
                        entries.add(PieEntry(flashcardsTotalWrongAnswers.toFloat()))
                        entries.add(PieEntry(flashcardsTotalCorrectAnswers.toFloat()))
                        entries.add(PieEntry(flashcardsTotalRetryAnswers.toFloat()))
                    } else {
                        entries.add(PieEntry(0f))
                        entries.add(PieEntry(0f))
                        entries.add(PieEntry(0f))
                        entries.add(PieEntry(100f))
                    }

                    // setColors with a Context resolves these color resource ids, and colors go to
                    // the entries by index, so the entry order above must match this order. The
                    // label string is never drawn, because the legend is disabled.
                    val dataSet = PieDataSet(entries, "testing !")
                    dataSet.setColors(
                        intArrayOf(
                            R.color.colorRed,
                            R.color.colorGreen,
                            R.color.colorBlue,
                            R.color.colorBackgroundGrayLight3
                        ), root.context
                    )

                    // The slice values are not drawn on the chart; the numbers appear in the text
                    // views below instead.
                    dataSet.setDrawValues(false)
                    val pieData = PieData(dataSet)

                    pieChart.data = pieData
                    pieChart.invalidate()

                    /**
                     * Flashcards pie chart labels
                     */
                    if (flashcardsTotalAnswers > 0) {
                        // Percentages use integer division and are truncated. For example, 2
                        // correct out of 3 gives 200 / 3 = 66%, and one answer of each kind gives
                        // 33% three times, which sums to 99%. The zero branch keeps the code from
                        // dividing by zero.
                        textViewPieTotal.setText(flashcardsTotalAnswers.toString())
                        textViewPieCorrect.setText("${(flashcardsTotalCorrectAnswers * 100) / flashcardsTotalAnswers}% ")
                        textViewPieWrong.setText("${(flashcardsTotalWrongAnswers * 100) / flashcardsTotalAnswers}% ")
                        textViewPieRepeat.setText("${(flashcardsTotalRetryAnswers * 100) / flashcardsTotalAnswers}% ")
                    } else {
                        textViewPieTotal.setText("0")
                        textViewPieCorrect.setText("0%")
                        textViewPieWrong.setText("0%")
                        textViewPieRepeat.setText("0%")
                    }

                    /**
                     *  Flashcards line chart data
                     */

                    val statistics = arrayListOf<Statistic>()
                    // Gathers every dated record from all submodules into one list for the per-day
                    // sums. The overall records are skipped here.
                    cardsList.forEach { list ->
                        val specificDayList = mutableListOf<Statistic>()
                        list.forEach {
                            if (it.day != null) {
                                specificDayList.add(it)
                            }
                        }
                        specificDayList.forEach {
                            statistics.add(it)
                        }
                    }

                    // One sum per answer kind per slot. The digit in each name is the calendarList
                    // index, so Day0 is seven days ago and Day7 is today. They are Floats because
                    // they feed Entry and the axis maximum.
                    var flashcardsTotalWrongAnswersOfTheDay0 = 0f
                    var flashcardsTotalCorrectAnswersOfTheDay0 = 0f
                    var flashcardsTotalRetryAnswersOfTheDay0 = 0f
                    var flashcardsTotalWrongAnswersOfTheDay1 = 0f
                    var flashcardsTotalCorrectAnswersOfTheDay1 = 0f
                    var flashcardsTotalRetryAnswersOfTheDay1 = 0f
                    var flashcardsTotalWrongAnswersOfTheDay2 = 0f
                    var flashcardsTotalCorrectAnswersOfTheDay2 = 0f
                    var flashcardsTotalRetryAnswersOfTheDay2 = 0f
                    var flashcardsTotalWrongAnswersOfTheDay3 = 0f
                    var flashcardsTotalCorrectAnswersOfTheDay3 = 0f
                    var flashcardsTotalRetryAnswersOfTheDay3 = 0f
                    var flashcardsTotalWrongAnswersOfTheDay4 = 0f
                    var flashcardsTotalCorrectAnswersOfTheDay4 = 0f
                    var flashcardsTotalRetryAnswersOfTheDay4 = 0f
                    var flashcardsTotalWrongAnswersOfTheDay5 = 0f
                    var flashcardsTotalCorrectAnswersOfTheDay5 = 0f
                    var flashcardsTotalRetryAnswersOfTheDay5 = 0f
                    var flashcardsTotalWrongAnswersOfTheDay6 = 0f
                    var flashcardsTotalCorrectAnswersOfTheDay6 = 0f
                    var flashcardsTotalRetryAnswersOfTheDay6 = 0f
                    var flashcardsTotalWrongAnswersOfTheDay7 = 0f
                    var flashcardsTotalCorrectAnswersOfTheDay7 = 0f
                    var flashcardsTotalRetryAnswersOfTheDay7 = 0f

                    // Adds each dated record to the slot whose day of year equals its own. Only
                    // the DAY_OF_YEAR field is compared, and a record outside the eight days
                    // matches no branch and is dropped. The !! holds because the list above only
                    // takes records that have a day.
                    statistics.forEach { statItem ->
                        val day = statItem.day!!.get(Calendar.DAY_OF_YEAR)
                        when (day) {
                            calendarList[0].get(Calendar.DAY_OF_YEAR) -> {
                                flashcardsTotalWrongAnswersOfTheDay0 += statItem.flashcardResponsesWrong
                                flashcardsTotalCorrectAnswersOfTheDay0 += statItem.flashcardResponsesCorrect
                                flashcardsTotalRetryAnswersOfTheDay0 += statItem.flashcardResponsesRepeat
                            }
                            calendarList[1].get(Calendar.DAY_OF_YEAR) -> {
                                flashcardsTotalWrongAnswersOfTheDay1 += statItem.flashcardResponsesWrong
                                flashcardsTotalCorrectAnswersOfTheDay1 += statItem.flashcardResponsesCorrect
                                flashcardsTotalRetryAnswersOfTheDay1 += statItem.flashcardResponsesRepeat
                            }
                            calendarList[2].get(Calendar.DAY_OF_YEAR) -> {
                                flashcardsTotalWrongAnswersOfTheDay2 += statItem.flashcardResponsesWrong
                                flashcardsTotalCorrectAnswersOfTheDay2 += statItem.flashcardResponsesCorrect
                                flashcardsTotalRetryAnswersOfTheDay2 += statItem.flashcardResponsesRepeat
                            }
                            calendarList[3].get(Calendar.DAY_OF_YEAR) -> {
                                flashcardsTotalWrongAnswersOfTheDay3 += statItem.flashcardResponsesWrong
                                flashcardsTotalCorrectAnswersOfTheDay3 += statItem.flashcardResponsesCorrect
                                flashcardsTotalRetryAnswersOfTheDay3 += statItem.flashcardResponsesRepeat
                            }
                            calendarList[4].get(Calendar.DAY_OF_YEAR) -> {
                                flashcardsTotalWrongAnswersOfTheDay4 += statItem.flashcardResponsesWrong
                                flashcardsTotalCorrectAnswersOfTheDay4 += statItem.flashcardResponsesCorrect
                                flashcardsTotalRetryAnswersOfTheDay4 += statItem.flashcardResponsesRepeat
                            }
                            calendarList[5].get(Calendar.DAY_OF_YEAR) -> {
                                flashcardsTotalWrongAnswersOfTheDay5 += statItem.flashcardResponsesWrong
                                flashcardsTotalCorrectAnswersOfTheDay5 += statItem.flashcardResponsesCorrect
                                flashcardsTotalRetryAnswersOfTheDay5 += statItem.flashcardResponsesRepeat
                            }
                            calendarList[6].get(Calendar.DAY_OF_YEAR) -> {
                                flashcardsTotalWrongAnswersOfTheDay6 += statItem.flashcardResponsesWrong
                                flashcardsTotalCorrectAnswersOfTheDay6 += statItem.flashcardResponsesCorrect
                                flashcardsTotalRetryAnswersOfTheDay6 += statItem.flashcardResponsesRepeat
                            }
                            calendarList[7].get(Calendar.DAY_OF_YEAR) -> {
                                flashcardsTotalWrongAnswersOfTheDay7 += statItem.flashcardResponsesWrong
                                flashcardsTotalCorrectAnswersOfTheDay7 += statItem.flashcardResponsesCorrect
                                flashcardsTotalRetryAnswersOfTheDay7 += statItem.flashcardResponsesRepeat
                            }
                        }
                    }

                    // Ten points per curve: zeros at x 0 and 9 as padding, and the daily sums at x
                    // 1 to 8. These are the same x values that the axis formatter labels with
                    // calendarList dates.
                    val values1 = ArrayList<Entry>()
                    values1.addAll(
                        Arrays.asList(
                            Entry(0F, 0F),
                            Entry(1F, flashcardsTotalWrongAnswersOfTheDay0),
                            Entry(2F, flashcardsTotalWrongAnswersOfTheDay1),
                            Entry(3F, flashcardsTotalWrongAnswersOfTheDay2),
                            Entry(4F, flashcardsTotalWrongAnswersOfTheDay3),
                            Entry(5F, flashcardsTotalWrongAnswersOfTheDay4),
                            Entry(6F, flashcardsTotalWrongAnswersOfTheDay5),
                            Entry(7F, flashcardsTotalWrongAnswersOfTheDay6),
                            Entry(8F, flashcardsTotalWrongAnswersOfTheDay7),
                            Entry(9F, 0F)
                        )
                    )
                    val values2 = ArrayList<Entry>()
                    values2.addAll(
                        Arrays.asList(
                            Entry(0F, 0F),
                            Entry(1F, flashcardsTotalCorrectAnswersOfTheDay0),
                            Entry(2F, flashcardsTotalCorrectAnswersOfTheDay1),
                            Entry(3F, flashcardsTotalCorrectAnswersOfTheDay2),
                            Entry(4F, flashcardsTotalCorrectAnswersOfTheDay3),
                            Entry(5F, flashcardsTotalCorrectAnswersOfTheDay4),
                            Entry(6F, flashcardsTotalCorrectAnswersOfTheDay5),
                            Entry(7F, flashcardsTotalCorrectAnswersOfTheDay6),
                            Entry(8F, flashcardsTotalCorrectAnswersOfTheDay7),
                            Entry(9F, 0F)
                        )
                    )
                    val values3 = ArrayList<Entry>()
                    values3.addAll(
                        Arrays.asList(
                            Entry(0F, 0F),
                            Entry(1F, flashcardsTotalRetryAnswersOfTheDay0),
                            Entry(2F, flashcardsTotalRetryAnswersOfTheDay1),
                            Entry(3F, flashcardsTotalRetryAnswersOfTheDay2),
                            Entry(4F, flashcardsTotalRetryAnswersOfTheDay3),
                            Entry(5F, flashcardsTotalRetryAnswersOfTheDay4),
                            Entry(6F, flashcardsTotalRetryAnswersOfTheDay5),
                            Entry(7F, flashcardsTotalRetryAnswersOfTheDay6),
                            Entry(8F, flashcardsTotalRetryAnswersOfTheDay7),
                            Entry(9F, 0F)
                        )
                    )
                    val set1: LineDataSet

                    // The wrong answers curve, drawn against the left axis whose maximum is set
                    // after the data sets are built.
                    set1 = LineDataSet(values1, "Wrong answers")

                    set1.axisDependency = YAxis.AxisDependency.LEFT
                    set1.mode = LineDataSet.Mode.CUBIC_BEZIER
                    // ContextCompat resolves the color resource to a color int, because
                    // LineDataSet.color takes a color value rather than a resource id, unlike the
                    // pie's setColors with a Context.
                    set1.color = ContextCompat.getColor(root.context, R.color.colorRed)
                    set1.fillDrawable = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.view_line_chart_gradient_red
                    )
                    // A 2-pixel line with the gradient drawable filled under it. Circles and value
                    // text are off, so only the smoothed, filled curve shows.
                    set1.lineWidth = 2f
                    set1.setDrawFilled(true)
                    set1.setDrawCircles(false)
                    set1.setDrawCircles(false)
                    set1.setDrawValues(false) // Hide numbers

                    val set2: LineDataSet

                    // The correct answers curve, styled like the wrong curve but in green.
                    set2 = LineDataSet(values2, "Correct answers")

                    set2.axisDependency = YAxis.AxisDependency.LEFT
                    set2.mode = LineDataSet.Mode.CUBIC_BEZIER
                    set2.color = ContextCompat.getColor(root.context, R.color.colorGreen)
                    set2.fillDrawable = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.view_line_chart_gradient_green
                    )
                    set2.lineWidth = 2f
                    set2.setDrawFilled(true)
                    set2.setDrawCircles(false)
                    set2.setDrawCircles(false)
                    set2.setDrawValues(false) // Hide numbers

                    val set3: LineDataSet

                    // The retry answers curve, styled the same way but in blue.
                    set3 = LineDataSet(values3, "Retry answers")

                    set3.axisDependency = YAxis.AxisDependency.LEFT
                    set3.mode = LineDataSet.Mode.CUBIC_BEZIER
                    set3.color = ContextCompat.getColor(root.context, R.color.colorBlue)
                    set3.fillDrawable = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.view_line_chart_gradient_blue
                    )
                    set3.lineWidth = 2f
                    set3.setDrawFilled(true)
                    set3.setDrawCircles(false)
                    set3.setDrawCircles(false)
                    set3.setDrawValues(false) // Hide numbers

                    // All three curves go into one LineData and share the left axis.
                    val dataSets = ArrayList<ILineDataSet>()
                    dataSets.add(set1) // add the data sets
                    dataSets.add(set2) // add the data sets
                    dataSets.add(set3) // add the data sets

                    // get max value of 3 arrays
                    val maxValue = (listOf(
                        flashcardsTotalWrongAnswersOfTheDay0,
                        flashcardsTotalWrongAnswersOfTheDay1,
                        flashcardsTotalWrongAnswersOfTheDay2,
                        flashcardsTotalWrongAnswersOfTheDay3,
                        flashcardsTotalWrongAnswersOfTheDay4,
                        flashcardsTotalWrongAnswersOfTheDay5,
                        flashcardsTotalWrongAnswersOfTheDay6,
                        flashcardsTotalWrongAnswersOfTheDay7,
                    ) + listOf(
                        flashcardsTotalRetryAnswersOfTheDay0,
                        flashcardsTotalRetryAnswersOfTheDay1,
                        flashcardsTotalRetryAnswersOfTheDay2,
                        flashcardsTotalRetryAnswersOfTheDay3,
                        flashcardsTotalRetryAnswersOfTheDay4,
                        flashcardsTotalRetryAnswersOfTheDay5,
                        flashcardsTotalRetryAnswersOfTheDay6,
                        flashcardsTotalRetryAnswersOfTheDay7,
                    ) + listOf(
                        flashcardsTotalCorrectAnswersOfTheDay0,
                        flashcardsTotalCorrectAnswersOfTheDay1,
                        flashcardsTotalCorrectAnswersOfTheDay2,
                        flashcardsTotalCorrectAnswersOfTheDay3,
                        flashcardsTotalCorrectAnswersOfTheDay4,
                        flashcardsTotalCorrectAnswersOfTheDay5,
                        flashcardsTotalCorrectAnswersOfTheDay6,
                        flashcardsTotalCorrectAnswersOfTheDay7,
                    )).max()

                    // Replaces the maximum from the shared setup with one taken from the daily
                    // sums. A top value of 10 or less gives 11, and a larger one gets 4 of
                    // headroom, so a peak of 25 gives 29. The busiest day, not the overall total,
                    // decides the scale.
                    lineChart.axisLeft.axisMaximum = if (maxValue <= 10) 11f else maxValue + 4f

                    val data = LineData(dataSets)

                    lineChart.data = data
                    lineChart.invalidate()

                    /**
                     * Flashcards statistics legend settings
                     */
                    imageViewLegend1.setImageResource(R.drawable.ic_flashcard_white_24dp)
                    // Legend row 1 is the total, and rows 2 to 4 are correct, retry and wrong. The
                    // icons and titles are set on every bind, because the other sections put
                    // different ones into the same rows.
                    imageViewLegend2.setImageResource(R.drawable.ic_correct_white_24dp)
                    imageViewLegend3.setImageResource(R.drawable.ic_retry_white_24dp)
                    imageViewLegend4.setImageResource(R.drawable.ic_wrong_white_24dp)

                    textViewLegend1Title.setText(R.string.screen_statistics_flashcards_total)
                    textViewLegend2Title.setText(R.string.screen_statistics_flashcards_correct)
                    textViewLegend3Title.setText(R.string.screen_statistics_flashcards_repeat)
                    textViewLegend4Title.setText(R.string.screen_statistics_flashcards_wrong)

                    // Each legend value shows the truncated percentage followed by the count. For
                    // example, 7 correct out of 9 gives "77% (7)".
                    if (flashcardsTotalAnswers > 0) {
                        textViewLegend1Value.setText(flashcardsTotalAnswers.toString())
                        textViewLegend2Value.setText("${(flashcardsTotalCorrectAnswers * 100) / flashcardsTotalAnswers}% (${flashcardsTotalCorrectAnswers})")
                        textViewLegend3Value.setText("${(flashcardsTotalRetryAnswers * 100) / flashcardsTotalAnswers}% (${flashcardsTotalRetryAnswers})")
                        textViewLegend4Value.setText("${(flashcardsTotalWrongAnswers * 100) / flashcardsTotalAnswers}% (${flashcardsTotalWrongAnswers})")
                    } else {
                        textViewLegend1Value.setText("0")
                        textViewLegend2Value.setText("0% (0)")
                        textViewLegend3Value.setText("0% (0)")
                        textViewLegend4Value.setText("0% (0)")
                    }

                    /**
                     * Visibility for flashcards section
                     */
                    layoutPieValuesFlashcards.visibility = View.VISIBLE
                    // Only the flashcard pie labels stay visible. The other two layouts are hidden
                    // so a holder last bound for another section doesn't keep showing them.
                    layoutPieValuesReading.visibility = View.GONE
                    layoutPieValuesClinicalCases.visibility = View.GONE

                    // All four legend rows are used here. Readings and clinical cases hide some of
                    // them, so each row must be made visible again.
                    groupLegend1.visibility = View.VISIBLE
                    groupLegend2.visibility = View.VISIBLE
                    groupLegend3.visibility = View.VISIBLE

                    groupLegend4.visibility = View.VISIBLE

                }
                // Readings section: total reading time and the mean of the per-statistic average
                // times, both in seconds, feed the pie chart and the legend. The daily average
                // times feed a single line curve.
                VIEW_TYPE_READINGS -> {
                    /**
                     * Readings section pie chart
                     */
                    val entries = ArrayList<PieEntry>()
                    // Two slices when there is reading time: the total in background blue and the
                    // average in blue. The slices are sized against each other, so an average of
                    // 40 s beside a total of 400 s fills 40 / 440 of the ring. With no reading
                    // time, a slice of 100 takes the third, grey color.
                    if (totalReadingTime > 0) {
                        entries.add(PieEntry(totalReadingTime.toFloat()))
                        entries.add(PieEntry(totalReadingsAverageTime.toFloat()))
                    } else {
                        entries.add(PieEntry(0f))
                        entries.add(PieEntry(0f))
                        entries.add(PieEntry(100f))
                    }

                    val dataSet = PieDataSet(entries, "testing !")
                    dataSet.setColors(
                        intArrayOf(
                            R.color.colorBackgroundBlue,
                            R.color.colorBlue,
                            R.color.colorBackgroundGrayLight3
                        ), root.context
                    )

                    dataSet.setDrawValues(false)

                    val pieData = PieData(dataSet)

                    pieChart.data = pieData
                    pieChart.invalidate()

                    /**
                     * Readings section pie chart labels
                     */
                    val format = SimpleDateFormat(
                        "mm'm' ss's'",
                        Locale.ENGLISH
                    )
                    // "mm" and "ss" give the minutes and seconds within the hour as two digits
                    // each, followed by a literal m and s. Locale.ENGLISH keeps the digits ASCII.
                    format.timeZone = TimeZone.getTimeZone("GMT+01:00")


                    // Seconds are shown by adding them to a Calendar at epoch 0 and formatting its
                    // clock time, one hour back, in a UTC+1 zone whatever the device's zone, after
                    // the whole hours: 3725 seconds shows as "01h 02m 05s", and a day and more
                    // shows all its hours.
                    if (totalReadingTime > 0) {
                        val cal = Calendar.getInstance()
                        cal.timeInMillis = 0
                        cal.add(Calendar.SECOND, totalReadingTime)
                        cal.add(Calendar.HOUR, -1)
                        // The hour count comes from integer division of the seconds, separate from
                        // the Calendar, so only the minutes and seconds depend on the zone
                        // arithmetic. %02d pads the hours to two digits.
                        textViewPieReadingValuesTime.text = "%02dh ".format(Locale.ENGLISH, totalReadingTime / 3600) + format.format(cal.time)

                        val cal2 = Calendar.getInstance()
                        cal2.timeInMillis = 0
                        cal2.add(Calendar.SECOND, totalReadingsAverageTime)
                        cal2.add(Calendar.HOUR, -1)
                        textViewPieReadingValuesAverageTime.text = "%02dh ".format(Locale.ENGLISH, totalReadingsAverageTime / 3600) + format.format(cal2.time)
                    } else {
                        // Placeholders for when nothing was read. The average also shows zero in
                        // this case, even if an average is stored, because the check is on the
                        // total only.
                        textViewPieReadingValuesTime.text = "0h 00m 00s"
                        textViewPieReadingValuesAverageTime.text = "0h 00m 00s"
                    }

                    /**
                     * Readings section line chart data
                     */

                    val statistics = arrayListOf<Statistic>()
                    // Same collection of dated records as in the flashcards branch.
                    cardsList.forEach { list ->
                        val specificDayList = mutableListOf<Statistic>()
                        list.forEach {
                            if (it.day != null) {
                                specificDayList.add(it)
                            }
                        }
                        specificDayList.forEach {
                            statistics.add(it)
                        }
                    }

                    // Per-slot sums of readingCardAverageTime divided by 60, which turns seconds
                    // into minutes. For example, averages of 90 and 30 seconds on one day give 1.5
                    // + 0.5 = 2.0.
                    var readingTimeOfTheDay0 = 0f
                    var readingTimeOfTheDay1 = 0f
                    var readingTimeOfTheDay2 = 0f
                    var readingTimeOfTheDay3 = 0f
                    var readingTimeOfTheDay4 = 0f
                    var readingTimeOfTheDay5 = 0f
                    var readingTimeOfTheDay6 = 0f
                    var readingTimeOfTheDay7 = 0f


                    // Same DAY_OF_YEAR matching as for flashcards. Only the average reading time
                    // is taken here, not readingCardTime.
                    statistics.forEach { statItem ->
                        val day = statItem.day!!.get(Calendar.DAY_OF_YEAR)
                        when (day) {
                            calendarList[0].get(Calendar.DAY_OF_YEAR) -> {
                                readingTimeOfTheDay0 += statItem.readingCardAverageTime.toFloat() / 60
                            }
                            calendarList[1].get(Calendar.DAY_OF_YEAR) -> {
                                readingTimeOfTheDay1 += statItem.readingCardAverageTime.toFloat() / 60
                            }
                            calendarList[2].get(Calendar.DAY_OF_YEAR) -> {
                                readingTimeOfTheDay2 += statItem.readingCardAverageTime.toFloat() / 60
                            }
                            calendarList[3].get(Calendar.DAY_OF_YEAR) -> {
                                readingTimeOfTheDay3 += statItem.readingCardAverageTime.toFloat() / 60
                            }
                            calendarList[4].get(Calendar.DAY_OF_YEAR) -> {
                                readingTimeOfTheDay4 += statItem.readingCardAverageTime.toFloat() / 60
                            }
                            calendarList[5].get(Calendar.DAY_OF_YEAR) -> {
                                readingTimeOfTheDay5 += statItem.readingCardAverageTime.toFloat() / 60
                            }
                            calendarList[6].get(Calendar.DAY_OF_YEAR) -> {
                                readingTimeOfTheDay6 += statItem.readingCardAverageTime.toFloat() / 60
                            }
                            calendarList[7].get(Calendar.DAY_OF_YEAR) -> {
                                readingTimeOfTheDay7 += statItem.readingCardAverageTime.toFloat() / 60
                            }
                        }
                    }

                    val values1 = ArrayList<Entry>()
                    values1.addAll(
                        Arrays.asList(
                            Entry(0F, 0F),
                            Entry(1F, readingTimeOfTheDay0),
                            Entry(2F, readingTimeOfTheDay1),
                            Entry(3F, readingTimeOfTheDay2),
                            Entry(4F, readingTimeOfTheDay3),
                            Entry(5F, readingTimeOfTheDay4),
                            Entry(6F, readingTimeOfTheDay5),
                            Entry(7F, readingTimeOfTheDay6),
                            Entry(8F, readingTimeOfTheDay7),
                            Entry(9F, 0F)
                        )
                    )
                    val set1: LineDataSet

                    // The y values are the minute figures computed above. This label is not drawn,
                    // because the legend is off.
                    set1 = LineDataSet(values1, "Time in seconds")

                    set1.axisDependency = YAxis.AxisDependency.LEFT
                    set1.mode = LineDataSet.Mode.CUBIC_BEZIER
                    set1.color = ContextCompat.getColor(root.context, R.color.colorBlue)
                    set1.fillDrawable = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.view_line_chart_gradient_blue
                    )
                    set1.lineWidth = 2f
                    set1.setDrawFilled(true)
                    set1.setDrawCircles(false)
                    set1.setDrawCircles(false)
                    set1.setDrawValues(false) // Hide numbers

                    val dataSets = ArrayList<ILineDataSet>()
                    dataSets.add(set1) // add the data sets

                    // get max value of the daily reading times
                    val maxValue = (listOf(
                        readingTimeOfTheDay0, readingTimeOfTheDay1, readingTimeOfTheDay2, readingTimeOfTheDay3,
                        readingTimeOfTheDay4, readingTimeOfTheDay5, readingTimeOfTheDay6, readingTimeOfTheDay7
                    )).max()

                    // Same headroom rule as for flashcards, applied to minutes: a peak day of 12.5
                    // minutes gives an axis top of 16.5.
                    lineChart.axisLeft.axisMaximum = if (maxValue <= 10) 11f else maxValue + 4f

                    val data = LineData(dataSets)

                    lineChart.data = data
                    lineChart.invalidate()

                    /**
                     * Readings section line chart label
                     */
                    textViewLineChartLabel.visibility = View.VISIBLE


                    /**
                     * Readings section legend statistics settings
                     */
                    imageViewLegend1.setImageResource(R.drawable.ic_menu_white_24dp)
                    // Readings use only legend rows 1 and 3. Row 1's icon is set on the line
                    // above, and rows 2 and 4 are hidden at the end of this branch.
                    imageViewLegend3.setImageResource(R.drawable.ic_correct_white_24dp)

                    textViewLegend1Title.setText(R.string.screen_statistics_readings_total_time)
                    textViewLegend3Title.setText(R.string.screen_statistics_readings_average_time)

                    // Uses the same formatting as the pie labels above.
                    if (totalReadingTime > 0) {
                        val cal = Calendar.getInstance()
                        cal.timeInMillis = 0
                        cal.add(Calendar.SECOND, totalReadingTime)
                        cal.add(Calendar.HOUR, -1)
                        textViewLegend1Value.text = "%02dh ".format(Locale.ENGLISH, totalReadingTime / 3600) + format.format(cal.time)

                        val cal2 = Calendar.getInstance()
                        cal2.timeInMillis = 0
                        cal2.add(Calendar.SECOND, totalReadingsAverageTime)
                        cal2.add(Calendar.HOUR, -1)
                        textViewLegend3Value.text = "%02dh ".format(Locale.ENGLISH, totalReadingsAverageTime / 3600) + format.format(cal2.time)

                    } else {
                        // Unlike the pie placeholders, these pad the hours to two digits, matching
                        // the %02d format of the non-zero case.
                        textViewLegend1Value.text = "00h 00m 00s"
                        textViewLegend3Value.text = "00h 00m 00s"
                    }

                    /**
                     * Visibility for readings section
                     */
                    layoutPieValuesFlashcards.visibility = View.GONE
                    // Only the reading pie labels stay visible.
                    layoutPieValuesReading.visibility = View.VISIBLE
                    layoutPieValuesClinicalCases.visibility = View.GONE

                    groupLegend1.visibility = View.VISIBLE
                    // Rows 2 and 4 still hold the flashcard or clinical case icons and texts from
                    // earlier binds, and hiding them is what keeps them off the screen.
                    groupLegend2.visibility = View.GONE
                    groupLegend3.visibility = View.VISIBLE
                    groupLegend4.visibility = View.GONE

                }
                // Clinical cases section: correct and wrong question answers feed the pie chart,
                // two line curves and legend rows 1, 2 and 4.
                VIEW_TYPE_CLINICAL_CASES -> {
                    /**
                     * Clinical cases pie chart
                     */
                    val entries = ArrayList<PieEntry>()
                    // With answers, the wrong slice is red and the correct slice is green. With
                    // none, a single slice of 100 takes the third, grey color.
                    if (clinicalCasesTotalAnswers > 0) {
                        entries.add(PieEntry(clinicalCasesTotalWrongAnswers.toFloat()))
                        entries.add(PieEntry(clinicalCasesTotalCorrectAnswers.toFloat()))
                    } else {
                        entries.add(PieEntry(0f))
                        entries.add(PieEntry(0f))
                        entries.add(PieEntry(100f))
                    }

                    val dataSet = PieDataSet(entries, "testing !")
                    dataSet.setColors(
                        intArrayOf(
                            R.color.colorRed,
                            R.color.colorGreen,
                            R.color.colorBackgroundGrayLight3
                        ), root.context
                    )

                    dataSet.setDrawValues(false)

                    val pieData = PieData(dataSet)

                    pieChart.data = pieData
                    pieChart.invalidate()

                    /**
                     * Clinical cases pie chart labels
                     */
                    if (clinicalCasesTotalAnswers > 0) {
                        // Percentages are truncated as for flashcards: 1 correct out of 3 gives
                        // 33%, and 2 wrong give 66%.
                        textViewPieValuesClinicalCasesTotal.setText(clinicalCasesTotalAnswers.toString())
                        textViewPieValuesClinicalCasesCorrect.setText("${(clinicalCasesTotalCorrectAnswers * 100) / clinicalCasesTotalAnswers}% ")
                        textViewPieValuesClinicalCasesWrong.setText("${(clinicalCasesTotalWrongAnswers * 100) / clinicalCasesTotalAnswers}% ")
                    } else {
                        textViewPieValuesClinicalCasesTotal.setText("0")
                        textViewPieValuesClinicalCasesCorrect.setText("0%")
                        textViewPieValuesClinicalCasesWrong.setText("0%")
                    }

                    /**
                     *  Clinical Cases line chart data
                     */

                    val statistics = arrayListOf<Statistic>()
                    cardsList.forEach { list ->
                        val specificDayList = mutableListOf<Statistic>()
                        list.forEach {
                            if (it.day != null) {
                                specificDayList.add(it)
                            }
                        }
                        specificDayList.forEach {
                            statistics.add(it)
                        }
                    }

                    // Per-slot sums of wrong and correct question answers, from Day0 (seven days
                    // ago) to Day7 (today).
                    var clinicalCasesTotalWrongAnswersOfTheDay0 = 0f
                    var clinicalCasesTotalCorrectAnswersOfTheDay0 = 0f

                    var clinicalCasesTotalWrongAnswersOfTheDay1 = 0f
                    var clinicalCasesTotalCorrectAnswersOfTheDay1 = 0f

                    var clinicalCasesTotalWrongAnswersOfTheDay2 = 0f
                    var clinicalCasesTotalCorrectAnswersOfTheDay2 = 0f

                    var clinicalCasesTotalWrongAnswersOfTheDay3 = 0f
                    var clinicalCasesTotalCorrectAnswersOfTheDay3 = 0f

                    var clinicalCasesTotalWrongAnswersOfTheDay4 = 0f
                    var clinicalCasesTotalCorrectAnswersOfTheDay4 = 0f

                    var clinicalCasesTotalWrongAnswersOfTheDay5 = 0f
                    var clinicalCasesTotalCorrectAnswersOfTheDay5 = 0f

                    var clinicalCasesTotalWrongAnswersOfTheDay6 = 0f
                    var clinicalCasesTotalCorrectAnswersOfTheDay6 = 0f

                    var clinicalCasesTotalWrongAnswersOfTheDay7 = 0f
                    var clinicalCasesTotalCorrectAnswersOfTheDay7 = 0f

                    // Matches by DAY_OF_YEAR as in the other branches, adding the question answer
                    // counts.
                    statistics.forEach { statItem ->
                        val day = statItem.day!!.get(Calendar.DAY_OF_YEAR)
                        when (day) {
                            calendarList[0].get(Calendar.DAY_OF_YEAR) -> {
                                clinicalCasesTotalWrongAnswersOfTheDay0 += statItem.questionCardResponsesWrong
                                clinicalCasesTotalCorrectAnswersOfTheDay0 += statItem.questionCardResponsesCorrect
                            }
                            calendarList[1].get(Calendar.DAY_OF_YEAR) -> {
                                clinicalCasesTotalWrongAnswersOfTheDay1 += statItem.questionCardResponsesWrong
                                clinicalCasesTotalCorrectAnswersOfTheDay1 += statItem.questionCardResponsesCorrect
                            }
                            calendarList[2].get(Calendar.DAY_OF_YEAR) -> {
                                clinicalCasesTotalWrongAnswersOfTheDay2 += statItem.questionCardResponsesWrong
                                clinicalCasesTotalCorrectAnswersOfTheDay2 += statItem.questionCardResponsesCorrect
                            }
                            calendarList[3].get(Calendar.DAY_OF_YEAR) -> {
                                clinicalCasesTotalWrongAnswersOfTheDay3 += statItem.questionCardResponsesWrong
                                clinicalCasesTotalCorrectAnswersOfTheDay3 += statItem.questionCardResponsesCorrect
                            }
                            calendarList[4].get(Calendar.DAY_OF_YEAR) -> {
                                clinicalCasesTotalWrongAnswersOfTheDay4 += statItem.questionCardResponsesWrong
                                clinicalCasesTotalCorrectAnswersOfTheDay4 += statItem.questionCardResponsesCorrect
                            }
                            calendarList[5].get(Calendar.DAY_OF_YEAR) -> {
                                clinicalCasesTotalWrongAnswersOfTheDay5 += statItem.questionCardResponsesWrong
                                clinicalCasesTotalCorrectAnswersOfTheDay5 += statItem.questionCardResponsesCorrect
                            }
                            calendarList[6].get(Calendar.DAY_OF_YEAR) -> {
                                clinicalCasesTotalWrongAnswersOfTheDay6 += statItem.questionCardResponsesWrong
                                clinicalCasesTotalCorrectAnswersOfTheDay6 += statItem.questionCardResponsesCorrect
                            }
                            calendarList[7].get(Calendar.DAY_OF_YEAR) -> {
                                clinicalCasesTotalWrongAnswersOfTheDay7 += statItem.questionCardResponsesWrong
                                clinicalCasesTotalCorrectAnswersOfTheDay7 += statItem.questionCardResponsesCorrect
                            }
                        }
                    }

                    // Same 0-to-9 point layout as the flashcard curves, with zero padding at both
                    // ends.
                    val values1 = ArrayList<Entry>()
                    values1.addAll(
                        Arrays.asList(
                            Entry(0F, 0F),
                            Entry(1F, clinicalCasesTotalWrongAnswersOfTheDay0),
                            Entry(2F, clinicalCasesTotalWrongAnswersOfTheDay1),
                            Entry(3F, clinicalCasesTotalWrongAnswersOfTheDay2),
                            Entry(4F, clinicalCasesTotalWrongAnswersOfTheDay3),
                            Entry(5F, clinicalCasesTotalWrongAnswersOfTheDay4),
                            Entry(6F, clinicalCasesTotalWrongAnswersOfTheDay5),
                            Entry(7F, clinicalCasesTotalWrongAnswersOfTheDay6),
                            Entry(8F, clinicalCasesTotalWrongAnswersOfTheDay7),
                            Entry(9F, 0F)
                        )
                    )
                    val values2 = ArrayList<Entry>()
                    values2.addAll(
                        Arrays.asList(
                            Entry(0F, 0F),
                            Entry(1F, clinicalCasesTotalCorrectAnswersOfTheDay0),
                            Entry(2F, clinicalCasesTotalCorrectAnswersOfTheDay1),
                            Entry(3F, clinicalCasesTotalCorrectAnswersOfTheDay2),
                            Entry(4F, clinicalCasesTotalCorrectAnswersOfTheDay3),
                            Entry(5F, clinicalCasesTotalCorrectAnswersOfTheDay4),
                            Entry(6F, clinicalCasesTotalCorrectAnswersOfTheDay5),
                            Entry(7F, clinicalCasesTotalCorrectAnswersOfTheDay6),
                            Entry(8F, clinicalCasesTotalCorrectAnswersOfTheDay7),
                            Entry(9F, 0F)
                        )
                    )
                    val set1: LineDataSet

                    set1 = LineDataSet(values1, "Wrong answers")

                    set1.axisDependency = YAxis.AxisDependency.LEFT
                    set1.mode = LineDataSet.Mode.CUBIC_BEZIER
                    set1.color = ContextCompat.getColor(root.context, R.color.colorRed)
                    set1.fillDrawable = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.view_line_chart_gradient_red
                    )
                    set1.lineWidth = 2f
                    set1.setDrawFilled(true)
                    set1.setDrawCircles(false)
                    set1.setDrawCircles(false)
                    set1.setDrawValues(false) // Hide numbers

                    val set2: LineDataSet

                    set2 = LineDataSet(values2, "Correct answers")

                    set2.axisDependency = YAxis.AxisDependency.LEFT
                    set2.mode = LineDataSet.Mode.CUBIC_BEZIER
                    set2.color = ContextCompat.getColor(root.context, R.color.colorGreen)
                    set2.fillDrawable = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.view_line_chart_gradient_green
                    )
                    set2.lineWidth = 2f
                    set2.setDrawFilled(true)
                    set2.setDrawCircles(false)
                    set2.setDrawCircles(false)
                    set2.setDrawValues(false) // Hide numbers

                    val dataSets = ArrayList<ILineDataSet>()
                    dataSets.add(set1) // add the data sets
                    dataSets.add(set2) // add the data sets

                    // get max value of both arrays

                    val maxValue = (listOf(
                        clinicalCasesTotalWrongAnswersOfTheDay0,
                        clinicalCasesTotalWrongAnswersOfTheDay1,
                        clinicalCasesTotalWrongAnswersOfTheDay2,
                        clinicalCasesTotalWrongAnswersOfTheDay3,
                        clinicalCasesTotalWrongAnswersOfTheDay4,
                        clinicalCasesTotalWrongAnswersOfTheDay5,
                        clinicalCasesTotalWrongAnswersOfTheDay6,
                        clinicalCasesTotalWrongAnswersOfTheDay7,
                    ) + listOf(
                        clinicalCasesTotalCorrectAnswersOfTheDay0,
                        clinicalCasesTotalCorrectAnswersOfTheDay1,
                        clinicalCasesTotalCorrectAnswersOfTheDay2,
                        clinicalCasesTotalCorrectAnswersOfTheDay3,
                        clinicalCasesTotalCorrectAnswersOfTheDay4,
                        clinicalCasesTotalCorrectAnswersOfTheDay5,
                        clinicalCasesTotalCorrectAnswersOfTheDay6,
                        clinicalCasesTotalCorrectAnswersOfTheDay7,
                    )).max()

                    // The minimum and label count equal the ones from the shared y-axis setup. The
                    // maximum follows the same rule as the other branches: 11 when the peak is 10
                    // or less, otherwise the peak plus 4.
                    lineChart.axisLeft.axisMinimum = 0f
                    lineChart.axisLeft.axisMaximum = if (maxValue <= 10) 11f else maxValue + 4f
                    lineChart.axisLeft.setLabelCount(10, true)

                    val data = LineData(dataSets)

                    lineChart.data = data
                    lineChart.invalidate()

                    /**
                     * Clinical Cases statistics legend settings
                     */
                    imageViewLegend1.setImageResource(R.drawable.ic_help_outline_white_24dp)
                    // Row 3 keeps whatever icon and title an earlier bind set, but it is hidden at
                    // the end of this branch.
                    imageViewLegend2.setImageResource(R.drawable.ic_correct_white_24dp)
                    imageViewLegend4.setImageResource(R.drawable.ic_wrong_white_24dp)

                    textViewLegend1Title.setText(R.string.screen_statistics_clinical_cases_total_questions)
                    textViewLegend2Title.setText(R.string.screen_statistics_clinical_cases_correct_answers)
                    textViewLegend4Title.setText(R.string.screen_statistics_clinical_cases_wrong_answers)

                    if (clinicalCasesTotalAnswers > 0) {
                        textViewLegend1Value.setText(clinicalCasesTotalAnswers.toString())
                        textViewLegend2Value.setText("${(clinicalCasesTotalCorrectAnswers * 100) / clinicalCasesTotalAnswers}% (${clinicalCasesTotalCorrectAnswers})")
                        textViewLegend4Value.setText("${(clinicalCasesTotalWrongAnswers * 100) / clinicalCasesTotalAnswers}% (${clinicalCasesTotalWrongAnswers})")
                    } else {
                        textViewLegend1Value.setText("0")
                        textViewLegend2Value.setText("0% (0)")
                        textViewLegend4Value.setText("0% (0)")
                    }

                    /**
                     * Visibility for Clinical Cases section
                     */
                    layoutPieValuesFlashcards.visibility = View.GONE
                    layoutPieValuesReading.visibility = View.GONE
                    // Only the clinical case pie labels stay visible.
                    layoutPieValuesClinicalCases.visibility = View.VISIBLE

                    groupLegend1.visibility = View.VISIBLE
                    groupLegend2.visibility = View.VISIBLE
                    groupLegend4.visibility = View.VISIBLE


                    // Row 3 is hidden last. The flashcard and reading branches make it visible
                    // again when they bind this holder.
                    groupLegend3.visibility = View.GONE
                }
                else -> {

                }
            }
        }

        // This is the nested list inside the row's layout, not the outer list stored in the
        // recyclerView field.
        with(holder.binding.recyclerView) {
            // A new nested adapter is made on every bind, so the nested list is filled from this
            // row's data rather than from the holder's previous position.
            val adapter = SubCategoryStatisticsListAdapter()

            // The pool is shared by the nested lists of all rows, so holders that leave one row
            // can be reused by another.
            this.setRecycledViewPool(pool)
            this.adapter = adapter
            // A new LinearLayoutManager is also set on each bind, together with the new adapter.
            this.layoutManager = LinearLayoutManager(this.context)

            // Passes this row's submodules with all their statistics, both dated and overall, and
            // then the current section type.
            adapter.setList(adapterData[position].second)

            // Hands the outer adapter's current section type on to the nested adapter.
            adapter.setParentItemViewType(itemViewType)
        }
    }

    /**
     * Section types. getItemViewType returns one of these for every row, and onBindViewHolder
     * branches on them. Any other value binds only the shared parts of the row.
     */
    companion object {
        const val VIEW_TYPE_FLASHCARDS = 1
        const val VIEW_TYPE_READINGS = 2
        const val VIEW_TYPE_CLINICAL_CASES = 3
    }

    /**
     * Holds the row's generated view binding. It is created once when the holder is made, so every
     * bind reuses the views already looked up.
     */
    class ListVH(v: View) : RecyclerView.ViewHolder(v) {

        val binding = RviStatisticsBinding.bind(v)

    }
}
