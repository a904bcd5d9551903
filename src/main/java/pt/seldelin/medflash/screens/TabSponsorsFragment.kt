/*
 * Fetches sponsors through a fragment-scoped SponsorViewModel each time the view is created, sorts
 * them by sponsorType and hands them to a SponsorListAdapter laid out on a grid. The grid has 4
 * columns on tablets and 2 on phones, and each item's span is chosen from the adapter's item view
 * type. An empty result swaps the list for an empty-list message, and a NetworkException is passed
 * to showError.
 */
package pt.seldelin.medflash.screens

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import pt.seldelin.medflash.R
import pt.seldelin.medflash.adapters.SponsorListAdapter
import pt.seldelin.medflash.base.BaseFragment
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.Sponsor
import pt.seldelin.medflash.databinding.FragmentTabSponsorsBinding
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.viewmodels.SponsorViewModel

/**
 * Displays a list of sponsors within a grid view
 */
class TabSponsorsFragment : BaseFragment() {

    private val sponsorViewModel: SponsorViewModel by lazy {
        ViewModelProviders.of(this, InjectorUtils.provideSponsorsViewModelFactory(requireContext()))
            .get(SponsorViewModel::class.java)
    }

    /**
     * Read from the isTablet boolean resource, so the value follows the resource qualifiers of the
     * current configuration.
     */
    private val tablet by lazy {
      resources.getBoolean(R.bool.isTablet)
    }

    fun isTablet(): Boolean {
      return tablet
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentTabSponsorsBinding = FragmentTabSponsorsBinding.inflate(inflater)

        val adapter = SponsorListAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), if (isTablet()) 4 else 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Type 1 fills a whole row, type 2 takes two columns (full width on a phone, half
                // on a tablet) and type 3 takes one column. So a tablet fits four type-3 items per
                // row and a phone fits two.
                override fun getSpanSize(position: Int): Int {
                    // Span depends on the adapter's item view type
                    return when (adapter.getItemViewType(position)) {
                        1 -> if (isTablet()) 4 else 2
                        2 -> 2
                        3 -> 1
                        else -> -1
                    }
                }
            }
        }

        showDialog()
        sponsorViewModel.fetchSponsors().observe(viewLifecycleOwner, {
            if (it is NetworkException) {
                Log.e(TAG, "Failed to fetch data from the network ${it.log}")
                showError(it.reason, "OK")
                return@observe
            }

            // sortedBy is stable, so sponsors with equal sponsorType keep their fetched order.
            val sponsors: List<Sponsor> = (it as List<Sponsor>).sortedBy { sponsor -> sponsor.sponsorType }
            if (sponsors.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.textViewEmptyListMessage.visibility = View.VISIBLE
            } else
                adapter.setList(sponsors)

            dismissDialog()
        })

        return binding.root
    }
}
