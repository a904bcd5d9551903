package pt.seldelin.medflash.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import pt.seldelin.medflash.adapters.FilterListAdapter
import pt.seldelin.medflash.data.FilterData
import pt.seldelin.medflash.databinding.FragmentFilterBinding
import pt.seldelin.medflash.utilities.InjectorUtils
import pt.seldelin.medflash.utilities.extensions.dpToPx
import pt.seldelin.medflash.viewmodels.FilterDelegate
import pt.seldelin.medflash.viewmodels.FilterNode
import pt.seldelin.medflash.viewmodels.FilterViewModel

class FilterDialogFragment : DialogFragment(), FilterDelegate {

    /**
     * Set by show(); a dialog the framework recreates has none set, and answers to the fragment
     * that showed it.
     */
    var delegate: FilterDialogFragmentDelegate? = null
        get() = field ?: parentFragment as? FilterDialogFragmentDelegate

    /* Properties */

    /**
     * Set by show(); a dialog the framework recreates starts from no filter.
     */
    var filterData = FilterData()
    private val filterListAdapter = FilterListAdapter(RecyclerView.RecycledViewPool())
    /**
     * Built on first access, which needs filterData already set (show() sets it before) and an
     * attached context, so the first access must not come before onCreate.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, InjectorUtils.provideFilterBottomSheetViewModelFactory(requireContext(), filterData))
            .get(FilterViewModel::class.java)
    }

    /* Overrides */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts once per fragment creation. Results reach the adapter through
        // onFiltersFetched.
        viewModel.fetchFilters()
    }

    override fun onResume() {
        super.onResume()
        // The dialog window exists only once the dialog is created, so sizing happens here. The
        // window spans the screen minus 32dp of width and 48dp of height.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels - 32.dpToPx()), (resources.displayMetrics.heightPixels - 48.dpToPx()))
        viewModel.delegate = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentFilterBinding.inflate(inflater)

        binding.recyclerView.adapter = filterListAdapter

        // The switch writes into the same FilterData instance that the Filter button later passes
        // to onApplyFilter.
        binding.switchCompat.isChecked = filterData.isFavorite
        binding.switchCompat.setOnCheckedChangeListener { _, isChecked ->
            filterData.isFavorite = isChecked
        }

        binding.buttonClearFilters.setOnClickListener {
            delegate?.onClearFilter()
            dismiss()
        }

        binding.buttonFilter.setOnClickListener {
            delegate?.onApplyFilter(filterData)
            dismiss()
        }

        return binding.root
    }

    /* Delegates */

    override fun onFiltersFetched(data: List<FilterNode>) {
        // The adapter gets the current selections along with the nodes.
        filterListAdapter.setList(data, filterData)
    }

    /* Actions */

    companion object {
        fun show(fragmentManager: FragmentManager, filterData: FilterData?, delegate: FilterDialogFragmentDelegate) {
            val fragment = FilterDialogFragment()
            // A null argument becomes a fresh FilterData, so filterData is always set before
            // onCreate reads it.
            fragment.filterData = filterData ?: FilterData()
            fragment.delegate = delegate
            // No tag is given, so the dialog cannot be looked up by tag later.
            fragment.show(fragmentManager, null)
        }
    }
}
