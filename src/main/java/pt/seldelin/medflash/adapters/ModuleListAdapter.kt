/*
 * Lists learning modules followed by one trailing exam tile, in a grid or list layout chosen from
 * the three flags given at construction. getItemViewType returns the same type for every position,
 * and onCreateViewHolder inflates the matching layout, so the casts in onBindViewHolder hold.
 * Module rows pass through setupView, which resets colors, shows or hides the sponsor logo and
 * rebuilds the title constraints. The extra last position passes through setupViewLastPosition
 * instead. Taps on modules go to onItemClickListener, and taps on the exam tile go to
 * onExamClickListener.
 */
package pt.seldelin.medflash.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.databinding.RviModuleBinding
import pt.seldelin.medflash.databinding.RviModuleListBinding

private const val VIEW_TYPE_GRID = 1
private const val VIEW_TYPE_LIST = 2

class ModuleListAdapter(private val isTablet: Boolean, private val hasTopLevelSponsor: Boolean, private val hasAtLeastOneSponsor: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var adapterList = listOf<LearningModule>()
    var onItemClickListener: ((module: LearningModule) -> Unit)? = null
    var onExamClickListener: (() -> Unit)? = null

    fun setList(list: List<LearningModule>) {
        adapterList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // ModuleVH is inflated exactly when viewType is grid. The second condition holds only when
        // there is no tablet and no sponsor, and in that case getItemViewType already returns
        // grid.
        return if(viewType == VIEW_TYPE_GRID || !hasAtLeastOneSponsor && !isTablet) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.rvi_module, parent, false)
            ModuleVH(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.rvi_module_list, parent, false)
            ModuleListVH(v)
        }
    }

    /**
     * One extra position past the modules holds the exam tile, so an empty module list still shows
     * one item.
     */
    override fun getItemCount() = adapterList.size + 1

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same result: list on tablets, or on phones when some module has
        // a sponsor but there is no top-level one; grid otherwise. For example, a phone with no
        // top-level sponsor and one sponsored module gives list.
        return if(isTablet || !hasTopLevelSponsor && hasAtLeastOneSponsor) VIEW_TYPE_LIST
        else VIEW_TYPE_GRID
    }

    /**
     * Styles the trailing tile as the exam entry: white text on light blue, an exam icon, no
     * sponsor, and a click that goes to onExamClickListener.
     */
    private fun setupViewLastPosition(
        root: View,
        textViewTitle: TextView,
        cardView: CardView,
        imageView: ImageView,
        layoutSponsor: ConstraintLayout? = null
    ) {

        textViewTitle.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextWhite))
        cardView.setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.colorBackgroundBlueLight1))
        textViewTitle.text = root.context.getString(R.string.screen_module_rvi_exam)
        // A recycled holder may still be loading a module's icon, which would replace this one.
        Glide.with(root.context).clear(imageView)
        imageView.setImageResource(R.drawable.ic_clinical_cases_white_24dp)
        // GONE rather than INVISIBLE, so the exam tile keeps no space for a sponsor logo.
        layoutSponsor?.visibility = View.GONE

        root.setOnClickListener { onExamClickListener?.invoke() }
    }

    private fun setupView(viewType: Int, module: LearningModule, root: View, textViewTitle: TextView, cardView: CardView, imageView: ImageView, imageViewSponsor: ImageView? = null, layoutSponsor: ConstraintLayout? = null) {

        // Colors are set on every bind because a recycled holder may have been the exam tile,
        // which turned them white on light blue.
        textViewTitle.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextBlue))
        cardView.setCardBackgroundColor(ContextCompat.getColor(root.context, android.R.color.white))

        //check if sponsored
        if(isTablet && viewType == VIEW_TYPE_GRID || viewType == VIEW_TYPE_LIST) {
            if (module.sponsorLogoUrl != null) {
                layoutSponsor?.visibility = View.VISIBLE
                if(imageViewSponsor != null) Glide.with(root.context).load(module.sponsorLogoUrl).into(imageViewSponsor)

                //update title constraint if list
                if(viewType == VIEW_TYPE_LIST) {
                    // With a sponsor, the title's top is pinned to the parent and its bottom to
                    // the sponsor layout's top, so the title sits above the logo.
                    val constraintLayout = textViewTitle.parent as ConstraintLayout
                    val constraintSet = ConstraintSet().apply {
                        clone(constraintLayout)
                        clear(R.id.text_view_title, ConstraintSet.TOP)
                        if(layoutSponsor != null) {
                            connect(textViewTitle.id, ConstraintSet.BOTTOM, layoutSponsor.id, ConstraintSet.TOP, 0)
                        }
                        connect(textViewTitle.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    }
                    constraintSet.applyTo(constraintLayout)
                }
            } else {
                // Without a sponsor, the title's top and bottom both attach to the parent, which
                // centers it vertically. This also undoes the sponsored layout on a recycled row.
                if(viewType == VIEW_TYPE_LIST) {
                    val constraintLayout = textViewTitle.parent as ConstraintLayout
                    val constraintSet = ConstraintSet().apply {
                        clone(constraintLayout)
                        connect(textViewTitle.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                        connect(textViewTitle.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    }
                    constraintSet.applyTo(constraintLayout)
                }
                if(layoutSponsor != null) {
                    // INVISIBLE keeps the sponsor area's space, and clearing the drawable removes
                    // a logo left over from a previous module.
                    layoutSponsor.visibility = View.INVISIBLE
                    imageViewSponsor?.setImageDrawable(null)
                }
            }
        }
        textViewTitle.text = module.name
        // Loading into the same view replaces any earlier Glide request still pending on a
        // recycled holder.
        Glide.with(root.context).load(module.iconUrl).into(imageView)
        root.setOnClickListener { onItemClickListener?.invoke(module) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The position equal to the module count is the trailing exam tile added by getItemCount.
        if(position == adapterList.size) {

            if(getItemViewType(position) == VIEW_TYPE_GRID) {

                val binding = (holder as ModuleVH).binding
                setupViewLastPosition(
                    binding.root,
                    binding.textViewTitle,
                    binding.cardView,
                    binding.imageView
                )
            } else {
                val binding = (holder as ModuleListVH).binding
                setupViewLastPosition(
                    binding.root,
                    binding.textViewTitle,
                    binding.cardView,
                    binding.imageView,
                    binding.layoutSponsor
                )
            }

        } else {

            val module = adapterList[position]

            if(getItemViewType(position) == VIEW_TYPE_GRID) {
                val binding = (holder as ModuleVH).binding
                setupView(
                    getItemViewType(position),
                    module,
                    binding.root,
                    binding.textViewTitle,
                    binding.cardView,
                    binding.imageView
                )
            } else {
                val binding = (holder as ModuleListVH).binding
                setupView(
                    getItemViewType(position),
                    module,
                    binding.root,
                    binding.textViewTitle,
                    binding.cardView,
                    binding.imageView,
                    binding.imageViewSponsor,
                    binding.layoutSponsor
                )
            }
        }
    }

    class ModuleVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding = RviModuleBinding.bind(v)
    }

    class ModuleListVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding = RviModuleListBinding.bind(v)
    }
}
