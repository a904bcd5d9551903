/*
 * Sets up a statistics view with a vertical list and a ring-shaped pie chart, and sends
 * previous/next category clicks to the shared StatisticsViewModel. The list gets an empty
 * SubCategoryStatisticsListAdapter and this fragment never feeds it data. The chart is filled once
 * with three fixed slices and nothing updates it afterwards. The fragment does not observe the
 * view model; it only triggers it.
 */
package pt.seldelin.medflash.screens.tabstatistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import pt.seldelin.medflash.adapters.SubCategoryStatisticsListAdapter
import pt.seldelin.medflash.databinding.RviStatisticsBinding
import pt.seldelin.medflash.viewmodels.StatisticsViewModel

class FlashcardCategoryStatisticsFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment gets the same instance as any other fragment hosted
     * by that activity. The lazy delegate delays requireActivity() until the first click, when the
     * fragment is attached.
     */
    private val statisticsViewModel: StatisticsViewModel by lazy { ViewModelProviders.of(requireActivity()).get(StatisticsViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = RviStatisticsBinding.inflate(inflater)

        val listAdapter = SubCategoryStatisticsListAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
        }

        // Turning touch off stops users from rotating the chart or highlighting slices.
        binding.pieChart.isTouchEnabled = false
        val description = Description()
        description.isEnabled = false
        binding.pieChart.description = description
        // The hole radius is a percentage of the chart radius, so 80 leaves an outer ring that is
        // 20 percent thick.
        binding.pieChart.setHoleRadius(80f)

        val entries = ArrayList<PieEntry>()

        // Slice sizes are relative: 31 + 38 + 31 = 100, so the middle slice takes 38 percent of
        // the ring.
        entries.add(PieEntry(31f))
        entries.add(PieEntry(38f))
        entries.add(PieEntry(31f))

        val set = PieDataSet(entries, "testing !")
        // These are colour resource ids, not ARGB values. The setColors overload that takes a
        // Context resolves them, and slices use the colours in order.
        val color = intArrayOf(
            android.R.color.holo_red_dark,
            android.R.color.holo_green_light,
            android.R.color.holo_blue_bright
        )
        set.setColors(color, requireContext())
        set.setDrawValues(false)
        val data = PieData(set)
        binding.pieChart.legend.isEnabled = false
        binding.pieChart.data = data
        // Forces a redraw so the newly assigned data is shown.
        binding.pieChart.invalidate()

        binding.imageButtonPrevious.setOnClickListener {
            statisticsViewModel.triggerOnPreviousCategoryClick()
        }

        binding.imageButtonNext.setOnClickListener {
            statisticsViewModel.triggerOnNextCategoryClick()
        }

        return binding.root
    }

}
