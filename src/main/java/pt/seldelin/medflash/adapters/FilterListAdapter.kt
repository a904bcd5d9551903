/*
 * Renders a filter tree as nested lists: a node with no children shows as a checkbox, and a node
 * with children shows as a collapsible header whose own RecyclerView holds a new FilterListAdapter
 * for those children. Every level receives the same FilterData, so checking a box at any depth
 * adds or removes that node's tid in one shared selectedNodeTIDs list. All levels also share one
 * RecycledViewPool. A header's isSelected flag records whether it is expanded, and it survives
 * rebinding because it is stored on the node.
 */
package pt.seldelin.medflash.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.FilterData
import pt.seldelin.medflash.databinding.RviFilterBinding
import pt.seldelin.medflash.databinding.RviFilterUniversityBinding
import pt.seldelin.medflash.viewmodels.FilterNode

class FilterListAdapter(private val recyclerViewPool: RecyclerView.RecycledViewPool) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only through setList, which stores the references it is given, so checkbox changes
     * write straight into the caller's FilterData.
     */
    private var filterNodes: List<FilterNode> = listOf()
    private var filterData: FilterData = FilterData()

    /**
     * Pass the same FilterData at every level. notifyDataSetChanged rebinds every row, and each
     * header row builds a fresh child adapter when it is bound.
     */
    fun setList(list: List<FilterNode>, filterData: FilterData) {
        this.filterNodes = list
        this.filterData = filterData
        notifyDataSetChanged()
    }

    private companion object {
        const val VIEW_TYPE_FILTER_UNIVERSITY = 1
        const val VIEW_TYPE_FILTER = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Leaves with no children get the checkbox layout; any node with children, even a single
        // child, gets the header layout.
        return if (filterNodes[position].children.isEmpty()) {
            VIEW_TYPE_FILTER_UNIVERSITY
        } else {
            VIEW_TYPE_FILTER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_FILTER_UNIVERSITY -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.rvi_filter_university, parent, false)
                FilterUniversityVH(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.rvi_filter, parent, false)
                FilterVH(v)
            }
        }
    }

    override fun getItemCount() = filterNodes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filterNode = filterNodes[position]

        if (holder.itemViewType == VIEW_TYPE_FILTER_UNIVERSITY) {
            val binding = (holder as FilterUniversityVH).binding

            binding.checkBox.text = filterNode.name
            // A recycled row still holds its previous node's listener, which must not see this change.
            binding.checkBox.setOnCheckedChangeListener(null)
            // The checked state comes from the shared selection rather than from the node, so a
            // tid selected once shows as checked wherever that node appears.
            binding.checkBox.isChecked = filterData.selectedNodeTIDs.contains(filterNode.tid)
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->

                if (isChecked) {
                    // The contains check keeps the list free of duplicate tids if the listener
                    // fires with true more than once.
                    if (!filterData.selectedNodeTIDs.contains(filterNode.tid)) {
                        filterData.selectedNodeTIDs.add(filterNode.tid)
                    }
                } else {
                    filterData.selectedNodeTIDs.remove(filterNode.tid)
                }
            }

        } else {
            val binding = (holder as FilterVH).binding
            binding.textViewTitle.text = filterNode.name
            // Expansion is restored from the node so that a recycled header shows its own node's
            // state: a down chevron when open and an up chevron when closed.
            binding.recyclerView.visibility = if (filterNode.isSelected) View.VISIBLE else View.GONE
            binding.imageViewChevron.setImageResource(if (filterNode.isSelected) R.drawable.ic_arrow_down_blue_18dp else R.drawable.ic_arrow_up_blue_18dp)

            // A new child adapter is created on every bind; it shares this adapter's pool and
            // receives the same filterData below.
            val filterListAdapter = FilterListAdapter(recyclerViewPool)

            binding.recyclerView.apply {
                setRecycledViewPool(recyclerViewPool)
                adapter = filterListAdapter
            }

            filterListAdapter.setList(filterNode.children, filterData)

            binding.root.setOnClickListener {

                // The toggle changes only visibility and the chevron in place, so no notify call
                // is needed. The flag is kept on the node for the next bind.
                filterNode.isSelected = !filterNode.isSelected

                if (filterNode.isSelected) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.imageViewChevron.setImageResource(R.drawable.ic_arrow_down_blue_18dp)
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.imageViewChevron.setImageResource(R.drawable.ic_arrow_up_blue_18dp)
                }
            }
        }
    }

    class FilterUniversityVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding: RviFilterUniversityBinding = RviFilterUniversityBinding.bind(v)
    }

    class FilterVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding: RviFilterBinding = RviFilterBinding.bind(v)
    }

}
