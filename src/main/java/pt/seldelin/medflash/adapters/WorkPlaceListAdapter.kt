/*
 * Keeps an editable list of text rows, one field each, and reports the non-empty entries through
 * onListChangeListener whenever a row is typed into or deleted. setList seeds the rows, using a
 * single empty row for null or empty input. Each bind attaches a text watcher tied to that row's
 * position. The last row carries an add button while there are fewer than 10 rows, every other row
 * carries a delete button, and both buttons redraw the whole list.
 */
package pt.seldelin.medflash.adapters

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pt.seldelin.medflash.R
import pt.seldelin.medflash.databinding.RviWorkPlaceBinding
import pt.seldelin.medflash.utilities.extensions.addOnTextChangeListener

class WorkPlaceListAdapter : RecyclerView.Adapter<WorkPlaceListAdapter.WorkPlaceVH>() {

    private var adapterList = mutableListOf<String>()
    /**
     * Receives the rows with empty strings removed; it is not called from setList or when a row is
     * added.
     */
    public var onListChangeListener : ((List<String>) -> Unit)? = null

    /**
     * Sets the list
     */
    fun setList(list: List<String>?){
        // Null or empty input becomes one empty row, so a field is always shown; other input is
        // copied into a new mutable list.
        adapterList = if (list.isNullOrEmpty()) { mutableListOf("") } else { list.toMutableList() }
        notifyDataSetChanged()
    }

    /**
     * ViewHolder creation event
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkPlaceVH {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rvi_work_place, parent, false)
        return WorkPlaceVH(itemView)
    }

    /**
     * List size
     */
    override fun getItemCount() = adapterList.size

    /**
     * ViewHolder binding
     */
    override fun onBindViewHolder(holder: WorkPlaceVH, position: Int) {
        val binding = holder.binding

        val item = adapterList[position]
        // The watcher of the holder's previous bind goes first, so neither setText nor typing
        // reaches its position.
        binding.editTextWorkPlace.removeTextChangedListener(holder.textWatcher)
        binding.editTextWorkPlace.setText(item)
        // The watcher writes into the position captured here, so the full rebinds after add and
        // delete are what keep it pointing at the right row.
        holder.textWatcher = binding.editTextWorkPlace.addOnTextChangeListener { text -> adapterList[position] = text.toString(); onListChangeListener?.invoke(adapterList.filter { it.isNotEmpty() }) }

        // With 3 rows, only position 2 gets the add button; with 10 rows, the last row gets a
        // delete button too.
        if (position >= adapterList.lastIndex && adapterList.size < 10){
            binding.imageButton.setImageResource(R.drawable.ic_add_black_24dp)
            binding.imageButton.setOnClickListener { adapterList.add(""); notifyDataSetChanged() }
        } else {
            binding.imageButton.setImageResource(R.drawable.ic_delete_black_24dp)
            binding.imageButton.setOnClickListener { adapterList.removeAt(position); onListChangeListener?.invoke(adapterList.filter { it.isNotEmpty() }); notifyDataSetChanged() }
        }
    }

    class WorkPlaceVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding = RviWorkPlaceBinding.bind(v)
        /**
         * Kept so the next bind can detach this watcher before the field is reused.
         */
        var textWatcher: TextWatcher? = null
    }
}
