/*
 * Shows a list of learning modules, optionally followed by one extra exam row. Taps are forwarded
 * to onItemClickListener with the module, or to onExamClickListener for the exam row. getItemCount
 * adds the exam row only when setList received didStartPathAtModuleScreen = true, and
 * getItemViewType marks the position just past the modules as that row. Module rows load their
 * icon and, for non-student roles without a parent sponsor, a sponsor logo through Glide. In video
 * mode, modules without videos beneath them get an overlay. setList and setVideModules each rebind
 * the whole list.
 */
package pt.seldelin.medflash.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.UserRole
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.databinding.RviCategoryBinding
import pt.seldelin.medflash.databinding.RviCategoryExamBinding

private const val VIEW_TYPE_CATEGORY = 1

private const val VIEW_TYPE_EXAM = 2

class CategoryListAdapter(
    private val role: UserRole,
    private val hasParentSponsor: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ((item: LearningModule) -> Unit)? = null
    var onExamClickListener: (() -> Unit)? = null

    private var didStartPathAtModuleScreen: Boolean = false
    private var adapterList: List<LearningModule> = emptyList()
    /**
     * Writing this property directly does not rebind; setVideModules sets it and refreshes the
     * list.
     */
    var isVideoModules: Boolean = false

    fun setVideModules(isVideoModules: Boolean) {
        this.isVideoModules = isVideoModules
        notifyDataSetChanged()
    }

    fun setList(categoryList: List<LearningModule>, didStartPathAtModuleScreen: Boolean) {
        adapterList = categoryList
        this.didStartPathAtModuleScreen = didStartPathAtModuleScreen
        notifyDataSetChanged()
    }

    /**
     * Only the position equal to the module count is the exam row. With 4 modules, positions 0 to
     * 3 are modules and 4 is the exam row, which exists only when getItemCount adds it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            adapterList.size -> VIEW_TYPE_EXAM
            else -> VIEW_TYPE_CATEGORY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CATEGORY -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.rvi_category, parent, false)
                CategoryVH(v)
            }
            VIEW_TYPE_EXAM -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rvi_category_exam, parent, false)
                ExamVH(v)
            }
            else -> throw Exception("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        // With an empty module list and the flag set, the exam row is the only row.
        return if (didStartPathAtModuleScreen) adapterList.size + 1
        else adapterList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_CATEGORY -> {
                val item = adapterList[position]

                (holder as CategoryVH).binding.apply {

                    // The last module row hides its separator. Both branches are set because a
                    // recycled holder may carry the other state.
                    if(position == adapterList.lastIndex) {
                        viewSeparator1.visibility = View.GONE
                    } else {
                        viewSeparator1.visibility = View.VISIBLE
                    }

                    // For students, or when a parent sponsor exists, the sponsor views are left as
                    // the layout or a previous bind set them.
                    if (role != UserRole.STUDENT && !hasParentSponsor) {
                        if (item.sponsorLogoUrl != null) {
                            Glide.with(root.context)
                                .load(item.sponsorLogoUrl)
                                .into(imageViewSponsor)

                            imageViewSponsor.visibility = View.VISIBLE
                            textViewSponsoredBy.visibility = View.VISIBLE
                        } else {
                            imageViewSponsor.visibility = View.GONE
                            textViewSponsoredBy.visibility = View.GONE
                        }
                    }

                    textViewModuleName.text = item.name
                    Glide.with(root.context)
                        .load(item.iconUrl)
                        .into(imageViewModule)
                    root.setOnClickListener {
                        onItemClickListener?.invoke(item)
                    }
                    // The overlay marks modules with no video below them, and only in video mode.
                    // The click listener above stays attached either way.
                    if (isVideoModules) {
                        if (item.hasVideoBelowTree) {
                            overlayUnavailable.visibility = View.GONE
                        } else {
                            overlayUnavailable.visibility = View.VISIBLE
                        }
                    } else {
                        overlayUnavailable.visibility = View.GONE
                    }
                }
            }
            VIEW_TYPE_EXAM -> {
                (holder as ExamVH).binding.root.setOnClickListener {
                    onExamClickListener?.invoke()
                }
            }
        }
    }

    class CategoryVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding = RviCategoryBinding.bind(v)
    }

    class ExamVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding = RviCategoryExamBinding.bind(v)
    }

    fun isVideo() = isVideoModules
}
