/*
 * Shows learning-module statistics in a horizontally snapping list whose item layout is chosen by
 * three tabs. The parent module id comes from the activity-scoped MainViewModel, so a parent
 * module must already be selected before this view is created. That id is passed to
 * StatisticsViewModel. The map it returns is pushed into StatisticsListAdapter. A progress dialog
 * covers the screen until the map arrives.
 */
package pt.seldelin.medflash.screens.tabstatistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import pt.seldelin.medflash.R
import pt.seldelin.medflash.adapters.StatisticsListAdapter
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.databinding.FragmentTabStatisticsBinding
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.viewmodels.MainViewModel
import pt.seldelin.medflash.viewmodels.StatisticsViewModel

class TabStatisticsFragment : BaseFragment() {

    /**
     * Built through the injector factory and scoped to the activity, so fragments of that activity
     * obtain this same configured instance.
     */
    private val statisticsViewModel: StatisticsViewModel by lazy {
        ViewModelProviders.of(
            requireActivity(), InjectorUtils.provideStatisticsViewModelFactory(requireContext())
        ).get(StatisticsViewModel::class.java)
    }

    private val mainViewModel: MainViewModel by lazy { ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentTabStatisticsBinding.inflate(inflater)

        val listAdapter = StatisticsListAdapter()
        binding.recyclerView.adapter = listAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // After a fling, the snap helper settles the item nearest the centre into the middle of
        // the list.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)

        // Tabs are added before the listener is registered. So the automatic selection of the
        // first tab fires no callback, and the adapter's starting view type applies until the user
        // switches tabs.
        binding.tabLayout.apply {
            val tab = this.newTab()
            tab.text = getString(R.string.screen_statistics_tab_title_1)
            this.addTab(tab)

            val tab2 = this.newTab()
            tab2.text = getString(R.string.screen_statistics_tab_title_2)
            this.addTab(tab2)

            val tab3 = this.newTab()
            tab3.text = getString(R.string.screen_statistics_tab_title_3)
            this.addTab(tab3)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab position maps to the adapter's item view type (1-based)
                when (tab.position) {
                    0 -> {
                        listAdapter.setItemViewType(1)
                    }
                    1 -> {
                        listAdapter.setItemViewType(2)
                    }
                    2 -> {
                        listAdapter.setItemViewType(3)
                    }
                }
            }

            // Left empty, so tapping the current tab again does not reset the view type.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })


        subscribeUi(listAdapter)
        return binding.root
    }

    private fun subscribeUi(listAdapter: StatisticsListAdapter) {

        // The observer dismisses the dialog when data arrives; if the LiveData never emits, the
        // dialog stays up.
        showDialog()

        // Both non-null assertions throw if no parent module is selected or if its tId is null.
        val parentModuleId = mainViewModel.currentlySelectedParentLearningModule!!.tId!!

        // Binding the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not stack observers.
        statisticsViewModel.getLearningModulesMap(parentModuleId, mainViewModel.startedPathAtModuleScreen)
            .observe(viewLifecycleOwner, Observer { map ->
                listAdapter.setData(map)
                dismissDialog()
            })
    }


}
