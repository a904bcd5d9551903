/*
 * Shows learning-module headers that expand into checkbox lists of their child modules and
 * collects the checked children across all groups. setData replaces the groups and expands the
 * only one when there is exactly one; tapping a header flips its expanded flag and rebinds every
 * header. Expansion state is keyed by position and checked state by module, both in adapter-level
 * maps, so they outlive any single bind. getSelectedCategoryIds reads the tId values of the ticked
 * modules.
 */
package pt.seldelin.medflash.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.databinding.RviExamPreparationHeaderBinding

class ExamPreparationListAdapter : RecyclerView.Adapter<ExamPreparationListAdapter.HeaderVH>() {

    class HeaderVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding = RviExamPreparationHeaderBinding.bind(v)
    }

    private var adapterData: List<Pair<LearningModule, List<LearningModule>>> = emptyList()
    private val pool = RecyclerView.RecycledViewPool()
    /**
     * Expanded flag per header position; a missing entry counts as collapsed.
     */
    private val hasVisibleItems = HashMap<Int, Boolean>()
    /**
     * Holds only checked modules, because unchecking removes the entry; the same map is passed to
     * each nested adapter along with its items.
     */
    private val checkedItems = HashMap<LearningModule, Boolean>()

    fun setData(data: List<Pair<LearningModule, List<LearningModule>>>) {
        adapterData = data
        // With exactly one group, position 0 is marked expanded, so its children show without a
        // tap.
        if (data.size == 1) {
            hasVisibleItems[0] = true
        }
        notifyDataSetChanged()
    }

    fun getSelectedCategoryIds(): LongArray {
        // Returns the tId of each ticked module, in the map's iteration order.
        return checkedItems.filter { it.value }.keys.map { it.tId!! }.toLongArray()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderVH {
        return HeaderVH(LayoutInflater.from(parent.context)
                .inflate(R.layout.rvi_exam_preparation_header, parent, false))
    }

    override fun getItemCount(): Int {
        return adapterData.size
    }

    override fun onBindViewHolder(holder: HeaderVH, position: Int) {
        val headerData = adapterData[position].first

        holder.binding.apply {
            textViewTitle.text = headerData.name

            // Collapsed headers create no nested adapter at all. An expanded bind builds a fresh
            // checkbox list that shares one view pool with the other groups.
            if (hasVisibleItems[position] == true) {
                val categoryListAdapter = CategoryCheckboxListAdapter()
                recyclerView.apply {
                    adapter = categoryListAdapter
                    layoutManager = LinearLayoutManager(recyclerView.context)
                    setRecycledViewPool(pool)
                }

                categoryListAdapter.setData(adapterData[position].second, checkedItems)

                categoryListAdapter.onItemCheckedListener = { learningModule, isChecked ->
                    if (isChecked) {
                        checkedItems[learningModule] = isChecked
                    } else {
                        checkedItems.remove(learningModule)
                    }
                }

                imageButton.setImageResource(R.drawable.ic_arrow_up_blue_18dp)
                recyclerView.visibility = View.VISIBLE
            } else {
                imageButton.setImageResource(R.drawable.ic_arrow_down_blue_18dp)
                recyclerView.visibility = View.GONE
            }

            // Flips the flag for the position captured at bind time and rebinds all headers, so
            // the arrow and list visibility update. Example: tapping header 2 while it is
            // collapsed sets entry 2 to true, and the rebind builds its checkbox list.
            viewClickableArea.setOnClickListener {
                if (hasVisibleItems[position] == true) {
                    hasVisibleItems[position] = false
                } else {
                    hasVisibleItems[position] = true
                }
                notifyDataSetChanged()
            }
        }
    }
}
