/*
 * Shows learning modules in a RecyclerView, using a video row when isVideos is set and the module
 * has a videoNid, and a plain row otherwise. setList replaces the data and resets the per-position
 * favorite and bookmark maps. onBindViewHolder fills those maps from the module the first time a
 * position is bound, then passes the stored values to setupView, which colours the texts by
 * availability and wires the star and bookmark buttons. A button tap flips the stored value,
 * reports the module and the new value to the matching callback, and rebinds that row.
 */
package pt.seldelin.medflash.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.databinding.RviSubCategoryBinding
import pt.seldelin.medflash.databinding.RviSubCategoryVideoBinding

class SubCategoryListAdapter(private val isVideos: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var learningModules: MutableList<LearningModule> = mutableListOf()
    private var listener: SubCategoryListAdapterListener? = null
    /**
     * Keyed by adapter position, not by module. setList clears these maps, so a toggled value
     * stays with its position only until the list is set again.
     */
    private val favoritePositions = HashMap<Int, Boolean>()
    /**
     * Same position keying and reset as favoritePositions, holding the bookmark state.
     */
    private val bookmarkedPositions = HashMap<Int, Boolean>()

    /**
     * Called with the module and its new value after the stored value is flipped and before the
     * row is rebound; the module's own isFavorite and isBookmarked fields are not changed here.
     */
    var onFavoriteClickListener: ((LearningModule, Boolean) -> Unit)? = null
    var onBookmarkClickListener: ((LearningModule, Boolean) -> Unit)? = null


    companion object {
        const val TYPE_READ = 0
        const val TYPE_VIDEO = 1
    }

    /**
     * toMutableList copies the incoming list, so later changes to the caller's list do not reach
     * the adapter. The maps are cleared so values stored for old positions are not applied to the
     * new modules at those positions.
     */
    fun setList(subCategoryList: List<LearningModule>) {
        this.learningModules = subCategoryList.toMutableList()
        favoritePositions.clear()
        bookmarkedPositions.clear()

        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: SubCategoryListAdapterListener) {
        this.listener = listener
    }

    interface SubCategoryListAdapterListener {
        fun onItemClick(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * For example, with isVideos true and a module whose videoNid is null, the row uses TYPE_READ,
     * so one video list can mix both layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isVideos && learningModules[position].videoNid != null){
            TYPE_VIDEO
        } else {
            TYPE_READ
        }
    }

    /**
     * The holder class built here must match the cast that onBindViewHolder makes for the same
     * view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIDEO){
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.rvi_sub_category_video, parent, false)
            SubCategoryVideoVH(view)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.rvi_sub_category, parent, false)
            SubCategoryVH(view)
        }
    }

    override fun getItemCount(): Int {
        return learningModules.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val module = learningModules[position]

        // Only the first bind of a position reads the module. Later binds use the stored value, so
        // a toggle survives recycling and rebinds until setList runs again.
        if(favoritePositions[position] == null) {
            favoritePositions[position] = module.isFavorite
        }
        val isFavorite = favoritePositions[position] ?: false

        if(bookmarkedPositions[position] == null) {
            bookmarkedPositions[position] = module.isBookmarked
        }
        val isBookmarked = bookmarkedPositions[position] ?: false



        if (holder.itemViewType == TYPE_VIDEO){

            val viewHolder = holder as SubCategoryVideoVH
            val binding = viewHolder.binding

            // Stored on the holder so code that receives the holder, such as the item-click
            // listener, can read the bound module.
            viewHolder.learningModule = module

            Glide.with(holder.itemView.context)
                .load(module.videoThumbnail)
                .into(binding.imageViewThumb)

            // The text is cleared when there is no duration, because a recycled holder would
            // otherwise keep the previous row's length.
            val duration = module.videoDuration
            if (duration != null) {
                binding.textViewVideoLength.text = duration
            } else {
                binding.textViewVideoLength.text = null
            }

            binding.root.setOnClickListener {
                listener?.onItemClick(holder)
            }
            setupView(
                module,
                isFavorite,
                isBookmarked,
                position,
                binding.root,
                binding.textViewTitle,
                binding.textViewRelevance,
                binding.imageButtonFavorite,
                binding.imageButtonBookmark,
            )
        } else {
            val viewHolder = holder as SubCategoryVH
            val binding = viewHolder.binding

            viewHolder.learningModule = module

            setupView(
                module,
                isFavorite,
                isBookmarked,
                position,
                binding.root,
                binding.textViewTitle,
                binding.textViewRelevance,
                binding.imageButtonFavorite,
                binding.imageButtonBookmark,
            )
        }
    }

    private fun setupView(
        learningModule: LearningModule,
        isFavorite: Boolean,
        isBookmarked: Boolean,
        position: Int,
        root: View,
        textViewTitle: TextView,
        textViewRelevance: TextView,
        imageButtonFavorite: ImageButton,
        imageButtonBookmark: ImageButton
    ) {
        textViewTitle.text = learningModule.name
        textViewRelevance.text = learningModule.relevance

        // Availability changes only the text colours here; the click listeners are set the same
        // way either way.
        if (learningModule.isAvailable) {
            textViewTitle.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextBlue))
            textViewRelevance.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextBlack))
        } else {
            textViewTitle.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextGrayLight2))
            textViewRelevance.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextGrayLight2))
        }

        // Handling favorite image button
        if (isFavorite) {
            imageButtonFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.ic_star_checked_24dp
                )
            )
        } else {
            imageButtonFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.ic_star_unchecked_24dp
                )
            )
        }

        // Handling bookmark image button
        if (isBookmarked) {
            imageButtonBookmark.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.ic_bookmark_checked_24dp
                )
            )
        } else {
            imageButtonBookmark.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.ic_bookmark_unchecked_24dp
                )
            )
        }

        // The lambda captures this bind's isFavorite and position. For example, if a row is bound
        // with false, a tap stores true and sends true. notifyItemChanged then rebinds the row
        // with true, so the next tap stores and sends false.
        imageButtonFavorite.setOnClickListener {
            favoritePositions[position] = !isFavorite
            onFavoriteClickListener?.invoke(learningModule, !isFavorite)
            notifyItemChanged(position)
        }
        imageButtonBookmark.setOnClickListener {
            bookmarkedPositions[position] = !isBookmarked
            onBookmarkClickListener?.invoke(learningModule, !isBookmarked)
            notifyItemChanged(position)
        }
    }

    /**
     * The binding is created once for each inflated view and reused every time the holder is
     * rebound.
     */
    class SubCategoryVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding: RviSubCategoryBinding = RviSubCategoryBinding.bind(v)
        lateinit var learningModule: LearningModule
    }

    class SubCategoryVideoVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding: RviSubCategoryVideoBinding = RviSubCategoryVideoBinding.bind(v)
        lateinit var learningModule: LearningModule
    }
}
