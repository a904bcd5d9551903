/*
 * Lists the second-level learning modules under a parent target id taken from the navigation
 * arguments. onCreateView inflates the binding and observes the activity-scoped MainViewModel's
 * module list. On each emission it builds a new adapter, resets the shared currentSponsors set and
 * picks a layout manager and spacing. It then wires the click handlers to navigation and finally
 * hands the list to the adapter. Because the view model is scoped to the activity, isTablet and
 * currentSponsors are shared with other fragments of that activity.
 */
package pt.seldelin.medflash.screens.tabcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pt.seldelin.medflash.MainActivity
import pt.seldelin.medflash.NavMainDirections
import pt.seldelin.medflash.adapters.ModuleListAdapter
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.databinding.FragmentTabContentBinding
import pt.seldelin.medflash.utilities.RecyclerViewUtils
import pt.seldelin.medflash.utilities.extensions.navigateTo
import pt.seldelin.medflash.viewmodels.MainViewModel

/**
 * A simple [Fragment] subclass.
 *
 */
class TabContentFragment : BaseFragment() {

    /**
     * Scoped to the activity, so every fragment in it gets the same instance. The first access
     * needs an attached activity.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Supplies parentTargetId and parentSponsorUrl, which choose the list to load and the
     * sponsored layout.
     */
    private val args: TabContentFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = FragmentTabContentBinding.inflate(inflater)

        // Bound to the view lifecycle, so updates stop when the view is destroyed. The whole block
        // runs again on every emission.
        mainViewModel.getLearningModulesLevel2(args.parentTargetId).
            observe(viewLifecycleOwner, Observer { list ->
            val sponsorLogosUrls = mutableSetOf<String>()

            // Becomes true as soon as any module in the list has a non-null sponsorLogoUrl.
            var hasLogo = false

            for (learningModule in list) {
                learningModule.sponsorLogoUrl?.let { logoUrl ->
                    sponsorLogosUrls.add(logoUrl)
                }

                if(learningModule.sponsorLogoUrl != null) hasLogo = true
            }

            // A fresh adapter is created on each emission, configured by device type, whether the
            // parent is sponsored, and hasLogo.
            val adapter = ModuleListAdapter(mainViewModel.isTablet, args.parentSponsorUrl!= null, hasLogo)

            binding.recyclerView.apply {
                this.adapter = adapter
            }

            // Show Sponsor Logos - Sponsors Bar
            args.parentSponsorUrl?.let {
                // Replaces the shared set with just the parent's sponsor URL, or with an empty set
                // when there is none.
                mainViewModel.currentSponsors = mutableSetOf(it)
            } ?: run {
                mainViewModel.currentSponsors = mutableSetOf()
            }

            // A two-column grid is used on tablets, on phones under a sponsored parent, and on
            // phones when no module has a logo. For example, a phone with no parentSponsorUrl and
            // one module with a logo gets a single-column list instead.
            if(mainViewModel.isTablet) {

                binding.recyclerView.addItemDecoration(RecyclerViewUtils.GridLayoutSpacingDecoration(2, 8, 8, 8, 0))
                binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)

            } else {
                if (args.parentSponsorUrl != null) {

                    binding.recyclerView.addItemDecoration(RecyclerViewUtils.GridLayoutSpacingDecoration(2, 8, 8, 8, 0))
                    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)

                } else {

                    // Decides the layout manager depending on whether any module has a sponsor logo
                    if(hasLogo) {
                        binding.recyclerView.addItemDecoration(RecyclerViewUtils.LinearLayoutSpacingDecoration(true, 8, 8, 8, 0))
                        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    }
                    else  {
                        binding.recyclerView.addItemDecoration(RecyclerViewUtils.GridLayoutSpacingDecoration(2, 8, 8, 8, 0))
                        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
                    }
                }
            }

            // Set On Click Module Item
            adapter.onItemClickListener = { item ->
                (activity as MainActivity).apply {
                    this.setSponsorVisibility("", null)
                }
                navigateTo(NavMainDirections.actionGlobalModuleFragment(
                    item.tId!!, item.name!!, item.iconUrl!!, args.parentSponsorUrl, item.sponsorLogoUrl)
                )
            }
            // Set On Click Exam Item - Begin Preparation
            adapter.onExamClickListener = {
                navigateTo(TabContentFragmentDirections.actionTabContentFragmentToExamPreparationFragment(args.parentTargetId))
            }

            // The list is set last, after the layout and listeners are in place.
            adapter.setList(list)
        })

        // The root is returned right away, and the list fills in whenever the LiveData emits.
        return binding.root
    }
}
