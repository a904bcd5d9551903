/*
 * Binds one row per learning module on a statistics screen. Each row sums only the module's
 * statistics whose day is null and fills up to four legend slots, whose icons, titles, values and
 * visibility depend on the parent view type. setList replaces the rows and redraws them, while
 * setParentItemViewType only stores the type, so the new type shows on the next bind. Each row's
 * expanded flag lives in a map keyed by position; onBindViewHolder fills it on first bind, the
 * row's click listener toggles it, and both go through one local helper that picks the legend set.
 * The module icon loads through Glide, and its view is hidden when the URL is empty or loading
 * fails.
 */
package pt.seldelin.medflash.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.Pair
import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.data.entities.Statistic
import pt.seldelin.medflash.databinding.RviSubCategoryStatisticsBinding

class SubCategoryStatisticsListAdapter : RecyclerView.Adapter<SubCategoryStatisticsListAdapter.SubCategoryStatisticsVH>() {

    /**
     * Set while the adapter is attached to a RecyclerView and null otherwise.
     */
    private var recyclerView : RecyclerView? = null
    /**
     * Each pair holds a module and all of its statistics; rows appear in the order of the list
     * given to setList.
     */
    private var adapterData = listOf<Pair<LearningModule, List<Statistic>>>()
    /**
     * One of the StatisticsListAdapter view types, with flashcards as the default.
     */
    private var parentItemViewType = StatisticsListAdapter.VIEW_TYPE_FLASHCARDS
    /**
     * This maps the adapter position to the expanded flag. It survives rebinds and setList calls.
     */
    private val showingContents = mutableMapOf<Long, Boolean>()

    /**
     * Sets the list data
     */
    fun setList(data: List<Pair<LearningModule, List<Statistic>>>){
        // The list reference is stored as given and every row is redrawn. The expanded flags stay
        // keyed by position, so after a new list a position keeps the flag of whatever module held
        // it before.
        adapterData = data
        notifyDataSetChanged()
    }

    /**
     * Sets the view type
     */
    fun setParentItemViewType(itemViewType: Int){
        // Nothing is notified here, so rows already bound keep the previous type's icons and
        // values until they are bound again.
        parentItemViewType = itemViewType
    }

    /**
     * Saves the recycler view reference
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Removes the recycler view reference
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * ViewHolder creation event
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryStatisticsVH {
        // Every row uses the same layout; viewType is not read.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rvi_sub_category_statistics, parent, false)
        return SubCategoryStatisticsVH(itemView)
    }

    /**
     * List size
     */
    override fun getItemCount() = adapterData.size

    /**
     * ViewHolder binding
     */
    override fun onBindViewHolder(holder: SubCategoryStatisticsVH, position: Int) {
        val binding = holder.binding

        // The first bind of a position sets its expanded flag, which is true only at position 0.
        // Later binds keep the stored flag.
        val key = position.toLong()
        if (showingContents[key] == null) { showingContents[key] = position == 0 }

        // Shows the legends and arrow the flag stands for. A recycled holder may show another
        // row's, so this runs on every bind as well as on every toggle.
        fun showExpandedState() {
            if (showingContents[key] == true) {
                binding.imageButtonMinimize.setImageResource(R.drawable.ic_arrow_up_blue_18dp)
                when (parentItemViewType) {
                    StatisticsListAdapter.VIEW_TYPE_FLASHCARDS -> showFlashcardLegends(binding)
                    StatisticsListAdapter.VIEW_TYPE_READINGS -> showReadingsLegends(binding)
                    StatisticsListAdapter.VIEW_TYPE_CLINICAL_CASES -> showClinicalCasesLegends(binding)
                }
            } else {
                binding.imageButtonMinimize.setImageResource(R.drawable.ic_arrow_down_blue_18dp)
                hideLegends(binding)
            }
        }
        showExpandedState()

        //Item click event - toggles the legends
        binding.viewClickableArea.setOnClickListener {

            // A missing or false flag becomes true and a true flag becomes false. The key is the
            // position captured at bind time, not the holder's current adapter position.
            showingContents[key] = showingContents[key] != true
            showExpandedState()
        }

        val moduleItem = adapterData[position].first
        val moduleStatistics = adapterData[position].second
        // Only statistics with a null day are summed below, and entries with a day set are
        // skipped. An empty list leaves every count at zero, so each section takes its zero
        // branch.
        val sumStatistics = moduleStatistics.filter { it.day == null }

        //Info
        when (parentItemViewType) {
            StatisticsListAdapter.VIEW_TYPE_FLASHCARDS -> {
                binding.imageViewLegend1.setImageResource(R.drawable.ic_flashcard_white_24dp)
                binding.imageViewLegend2.setImageResource(R.drawable.ic_correct_white_24dp)
                binding.imageViewLegend3.setImageResource(R.drawable.ic_retry_white_24dp)
                binding.imageViewLegend4.setImageResource(R.drawable.ic_wrong_white_24dp)
                binding.textViewLegend1Title.text = binding.root.context.getString(R.string.screen_statistics_flashcards_total)
                binding.textViewLegend2Title.text = binding.root.context.getString(R.string.screen_statistics_flashcards_correct)
                binding.textViewLegend3Title.text = binding.root.context.getString(R.string.screen_statistics_flashcards_repeat)
                binding.textViewLegend4Title.text = binding.root.context.getString(R.string.screen_statistics_flashcards_wrong)

                var fcCorrect = 0
                var fcRetry = 0
                var fcWrong = 0
                sumStatistics.forEach {
                    fcCorrect += it.flashcardResponsesCorrect
                    fcRetry += it.flashcardResponsesRepeat
                    fcWrong += it.flashcardResponsesWrong
                }
                // The total is correct plus repeat plus wrong. For example, 6/3/1 gives 10, shown
                // as 60%, 30% and 10%.
                val total = fcCorrect+fcRetry+fcWrong
                if (total > 0) {
                    // Integer division truncates: 1/1/1 gives 33% each, which sums to 99%.
                    val correctPercent = ((fcCorrect*100)/(total))
                    val retryPercent = ((fcRetry*100)/(total))
                    val wrongPercent = ((fcWrong*100)/(total))
                    binding.textViewLegend1Value.text = total.toString()
                    binding.textViewLegend2Value.text = "$correctPercent% ($fcCorrect)"
                    binding.textViewLegend3Value.text = "$retryPercent% ($fcRetry)"
                    binding.textViewLegend4Value.text = "$wrongPercent% ($fcWrong)"
                } else {
                    // With no responses, all four slots show the same zero text, including the
                    // total slot, which otherwise shows a bare count.
                    binding.textViewLegend1Value.text = "0% (0)"
                    binding.textViewLegend2Value.text = "0% (0)"
                    binding.textViewLegend3Value.text = "0% (0)"
                    binding.textViewLegend4Value.text = "0% (0)"
                }
            }
            StatisticsListAdapter.VIEW_TYPE_READINGS -> {
                // Only slots 1 and 3 are filled; showReadingsLegends hides slots 2 and 4, so
                // whatever they held from an earlier bind is not seen.
                binding.imageViewLegend1.setImageResource(R.drawable.ic_menu_white_24dp)
                binding.imageViewLegend3.setImageResource(R.drawable.ic_correct_white_24dp)
                // The pattern prints only minutes and seconds, in a fixed UTC+1 zone that the
                // one-hour shift below relies on.
                val df = SimpleDateFormat("mm'm' ss's'", Locale.ENGLISH)
                df.timeZone = TimeZone.getTimeZone("GMT+01:00")
                binding.textViewLegend1Title.text = binding.root.context.getString(R.string.screen_statistics_readings_total_time)
                binding.textViewLegend3Title.text = binding.root.context.getString(R.string.screen_statistics_readings_average_time)

                var total = 0
                var average = 0
                // Both times are summed across the null-day statistics, so the average field is
                // added up rather than averaged again.
                sumStatistics.forEach {
                    total += it.readingCardTime
                    average += it.readingCardAverageTime
                }

                if (total > 0) {
                    // The seconds are added to the epoch and then shifted back one hour, which the
                    // formatter's UTC+1 zone gives back, after the whole hours: 3725 s shows as
                    // 01h 02m 05s in any device zone, and totals of a day and more keep every hour.
                    binding.textViewLegend1Value.text = "%02dh ".format(Locale.ENGLISH, total / 3600) + df.format(Calendar.getInstance().apply { timeInMillis = 0; add(Calendar.SECOND, total); add(Calendar.HOUR, -1) }.time)
                } else {
                    // A zero or negative sum fails the check above and shows this fixed text.
                    binding.textViewLegend1Value.text = "0h 00m 00s"
                }
                if (average > 0) {
                    // This is the same conversion as the total: for example, 95 s gives 0 whole
                    // hours and shows as 00h 01m 35s.
                    binding.textViewLegend3Value.text = "%02dh ".format(Locale.ENGLISH, average / 3600) + df.format(Calendar.getInstance().apply { timeInMillis = 0; add(Calendar.SECOND, average); add(Calendar.HOUR, -1) }.time)
                } else {
                    binding.textViewLegend3Value.text = "0h 00m 00s"
                }
            }
            StatisticsListAdapter.VIEW_TYPE_CLINICAL_CASES -> {
                // Slots 1, 2 and 4 are filled, and showClinicalCasesLegends hides slot 3.
                binding.imageViewLegend1.setImageResource(R.drawable.ic_help_outline_white_24dp)
                binding.imageViewLegend2.setImageResource(R.drawable.ic_correct_white_24dp)
                binding.imageViewLegend4.setImageResource(R.drawable.ic_wrong_white_24dp)
                binding.textViewLegend1Title.text = binding.root.context.getString(R.string.screen_statistics_clinical_cases_total_questions)
                binding.textViewLegend2Title.text = binding.root.context.getString(R.string.screen_statistics_clinical_cases_correct_answers)
                binding.textViewLegend4Title.text = binding.root.context.getString(R.string.screen_statistics_clinical_cases_wrong_answers)

                var ccCorrect = 0
                var ccWrong = 0
                sumStatistics.forEach {
                    ccCorrect += it.questionCardResponsesCorrect
                    ccWrong += it.questionCardResponsesWrong
                }
                // The total is correct plus wrong: for example, 3 and 1 give 4, shown as 75% and
                // 25%.
                val total = ccCorrect+ccWrong
                if (total > 0) {
                    val correctPercent = ((ccCorrect*100)/(total))
                    val wrongPercent = ((ccWrong*100)/(total))
                    binding.textViewLegend1Value.text = total.toString()
                    binding.textViewLegend2Value.text = "$correctPercent% ($ccCorrect)"
                    binding.textViewLegend4Value.text = "$wrongPercent% ($ccWrong)"
                } else {
                    binding.textViewLegend1Value.text = "0% (0)"
                    binding.textViewLegend2Value.text = "0% (0)"
                    binding.textViewLegend4Value.text = "0% (0)"
                }
            }
        }

        //Image icon
        val drawableOnLoadListener = object : RequestListener<Drawable> {
            // A failed load hides the image; returning false lets Glide still apply its own
            // failure handling to the target.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                binding.imageViewSubCategory.visibility = View.GONE
                return false
            }
            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                // Returning false lets Glide set the loaded drawable on the view as usual.
                return false
            }
        }
        if (moduleItem.iconUrl.isNullOrEmpty()) {
            binding.imageViewSubCategory.visibility = View.GONE
        } else {
            // Visibility is set back to VISIBLE because a recycled holder may still carry GONE
            // from another row's empty URL or failed load.
            binding.imageViewSubCategory.visibility = View.VISIBLE
            Glide.with(binding.root.context).load(moduleItem.iconUrl).listener(drawableOnLoadListener).into(binding.imageViewSubCategory)
        }

        //Name
        binding.textViewSubCategoryTitle.text = moduleItem.name

    }

    class SubCategoryStatisticsVH(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The binding is created once per holder and reused across every later bind.
         */
        val binding = RviSubCategoryStatisticsBinding.bind(v)
    }

    /**
     * ViewHolder to display the graph
     */
    class GraphVH(v: View) : RecyclerView.ViewHolder(v)

    /**
     * Hides legends
     */
    private fun hideLegends(binding: RviSubCategoryStatisticsBinding){
        /**
         * Hides the separator and all four slots; collapsed rows use this in every view type.
         */
        binding.viewSeparator2.visibility = View.GONE
        binding.imageViewLegend1.visibility =  View.GONE
        binding.textViewLegend1Title.visibility =  View.GONE
        binding.textViewLegend1Value.visibility =  View.GONE
        binding.imageViewLegend2.visibility =  View.GONE
        binding.textViewLegend2Title.visibility =  View.GONE
        binding.textViewLegend2Value.visibility =  View.GONE
        binding.imageViewLegend3.visibility =  View.GONE
        binding.textViewLegend3Title.visibility =  View.GONE
        binding.textViewLegend3Value.visibility =  View.GONE
        binding.imageViewLegend4.visibility =  View.GONE
        binding.textViewLegend4Title.visibility =  View.GONE
        binding.textViewLegend4Value.visibility =  View.GONE
    }

    /**
     * Shows flashcards legends
     */
    private fun showFlashcardLegends(binding: RviSubCategoryStatisticsBinding){
        // All four slots are shown, matching the four values filled for flashcards.
        binding.viewSeparator2.visibility = View.VISIBLE
        binding.imageViewLegend1.visibility =  View.VISIBLE
        binding.textViewLegend1Title.visibility =  View.VISIBLE
        binding.textViewLegend1Value.visibility =  View.VISIBLE
        binding.imageViewLegend2.visibility =  View.VISIBLE
        binding.textViewLegend2Title.visibility =  View.VISIBLE
        binding.textViewLegend2Value.visibility =  View.VISIBLE
        binding.imageViewLegend3.visibility =  View.VISIBLE
        binding.textViewLegend3Title.visibility =  View.VISIBLE
        binding.textViewLegend3Value.visibility =  View.VISIBLE
        binding.imageViewLegend4.visibility =  View.VISIBLE
        binding.textViewLegend4Title.visibility =  View.VISIBLE
        binding.textViewLegend4Value.visibility =  View.VISIBLE
    }

    /**
     * Shows readings legends
     */
    private fun showReadingsLegends(binding: RviSubCategoryStatisticsBinding){
        binding.viewSeparator2.visibility = View.VISIBLE
        binding.imageViewLegend1.visibility =  View.VISIBLE
        binding.textViewLegend1Title.visibility =  View.VISIBLE
        binding.textViewLegend1Value.visibility =  View.VISIBLE
        binding.imageViewLegend2.visibility =  View.GONE
        binding.textViewLegend2Title.visibility =  View.GONE
        binding.textViewLegend2Value.visibility =  View.GONE
        binding.imageViewLegend3.visibility =  View.VISIBLE
        binding.textViewLegend3Title.visibility =  View.VISIBLE
        binding.textViewLegend3Value.visibility =  View.VISIBLE
        binding.imageViewLegend4.visibility =  View.GONE
        binding.textViewLegend4Title.visibility =  View.GONE
        binding.textViewLegend4Value.visibility =  View.GONE
    }

    /**
     * Shows clinical cases legends
     */
    private fun showClinicalCasesLegends(binding: RviSubCategoryStatisticsBinding){
        binding.viewSeparator2.visibility = View.VISIBLE
        binding.imageViewLegend1.visibility =  View.VISIBLE
        binding.textViewLegend1Title.visibility =  View.VISIBLE
        binding.textViewLegend1Value.visibility =  View.VISIBLE
        binding.imageViewLegend2.visibility =  View.VISIBLE
        binding.textViewLegend2Title.visibility =  View.VISIBLE
        binding.textViewLegend2Value.visibility =  View.VISIBLE
        binding.imageViewLegend3.visibility =  View.GONE
        binding.textViewLegend3Title.visibility =  View.GONE
        binding.textViewLegend3Value.visibility =  View.GONE
        binding.imageViewLegend4.visibility =  View.VISIBLE
        binding.textViewLegend4Title.visibility =  View.VISIBLE
        binding.textViewLegend4Value.visibility =  View.VISIBLE
    }
}
