/*
 * Lists learning modules as checkboxes and reports each tick or untick through
 * onItemCheckedListener with the module and its new state. setData hands in the modules and a map
 * whose keys mark which modules show as checked; binding reads that map but never writes to it.
 * Unavailable modules are greyed, unchecked and disabled, with no listener attached.
 */
package pt.seldelin.medflash.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.databinding.RviExamPreparationBinding

class CategoryCheckboxListAdapter : RecyclerView.Adapter<CategoryCheckboxListAdapter.CategoryVH>() {

    var onItemCheckedListener: ((category: LearningModule, isChecked: Boolean) -> Unit)? = null

    class CategoryVH(v: View): RecyclerView.ViewHolder(v) {
        val binding = RviExamPreparationBinding.bind(v)
    }

    private var adapterData = emptyList<LearningModule>()
    /**
     * A module counts as checked when it is a key here; the Boolean value is never read, so a key
     * mapped to false still binds as checked. The caller's map is stored as is.
     */
    private var checkedItems = HashMap<LearningModule, Boolean>()

    /**
     * Does not notify the adapter, so callers must refresh an already shown list themselves after
     * calling it.
     */
    fun setData(data: List<LearningModule>, checkedItems: HashMap<LearningModule, Boolean>) {
        this.adapterData = data
        this.checkedItems = checkedItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH {
        return CategoryVH(
            LayoutInflater.from(parent.context).inflate(R.layout.rvi_exam_preparation, parent, false)
        )
    }

    override fun getItemCount(): Int = adapterData.size

    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        val item = adapterData[position]

        holder.binding.apply {
            checkBox.text = item.name

            val isAvailable = item.isAvailable
            if(isAvailable) {
                checkBox.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextBlack))

                checkBox.apply {
                    isEnabled = true
                    // The listener is attached before isChecked is set, so when a recycled box
                    // changes state during binding, the change is reported for this module.
                    setOnCheckedChangeListener { _, isChecked ->
                        onItemCheckedListener?.invoke(item, isChecked)
                    }
                    isChecked = checkedItems[item] != null
                }
            } else {
                // module not available
                checkBox.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextGrayLight2))
                // drop the listener of a recycled view so unchecking doesn't report its previous module
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = false
                checkBox.isEnabled = false
            }
        }
    }
}
