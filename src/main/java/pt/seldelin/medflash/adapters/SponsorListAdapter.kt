/*
 * Shows sponsor logos in a RecyclerView, grouped under a heading for each sponsor tier. setList
 * flattens the sponsors into one mixed list in which each SponsorType header is followed by that
 * tier's sponsors. getItemViewType tells headers from sponsors by their runtime type, and
 * onCreateViewHolder and onBindViewHolder use that view type to pick the header layout or the logo
 * layout. Diamond and other sponsors share one layout and bind the same way, and differ only in
 * their view type number. The attached RecyclerView is kept in a field while attached and cleared
 * on detach.
 */
package pt.seldelin.medflash.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.Sponsor
import pt.seldelin.medflash.data.SponsorType
import pt.seldelin.medflash.databinding.RviSponsorBinding
import pt.seldelin.medflash.databinding.RviSponsorHeaderBinding

class SponsorListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only SponsorType headers and Sponsor items; any other type makes getItemViewType
     * throw.
     */
    private var adapterList: List<Any> = arrayListOf()

    private var recyclerView: RecyclerView? = null


    fun setList(list: List<Sponsor>) {
        val newList = arrayListOf<Any>()

        val sponsorTypeSet = hashSetOf<SponsorType?>()

        // HashSet.add returns false for a type it has already seen, so this keeps only the first
        // sponsor of each type, which gives the tiers in order of first appearance; [GOLD a,
        // DIAMOND b, GOLD c] yields the tiers GOLD, DIAMOND.
        val distinctList = list.filter { sponsorTypeSet.add(it.sponsorType) }
        // A null sponsorType also passes the set once, so any sponsor without a type makes this !!
        // throw.
        val sponsorTypes = distinctList.map { it.sponsorType!! }

        // Create a new list, with sponsor types as the header. Each header type is followed
        // by the respective sponsors.
        sponsorTypes.forEach { type ->
            newList.add(type)

            // Each tier makes a full pass over the input, so sponsors keep their input order
            // within a tier; the example above becomes [GOLD, a, c, DIAMOND, b].
            val sponsorList = list.filter { it.sponsorType == type }
            newList.addAll(sponsorList)
        }

        adapterList = newList
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when(val item = adapterList[position]) {
            is SponsorType -> {
                VIEW_TYPE_HEADER
            } is Sponsor -> {
                // Diamond sponsors get their own view type, so RecyclerView pools their holders
                // apart from the other tiers even though both inflate the same layout.
                if (item.sponsorType == SponsorType.DIAMOND) {
                    VIEW_TYPE_SPONSOR_DIAMOND
                } else {
                    VIEW_TYPE_SPONSOR_OTHER
                }
            }
            else ->         {
                // Should never get here.
                throw Exception("Invalid view type")
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The field is set only while the adapter is attached, and onDetachedFromRecyclerView
        // clears it so the adapter does not keep the view.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_TYPE_HEADER -> {
                val headerView = LayoutInflater.from(parent.context).inflate(R.layout.rvi_sponsor_header, parent, false)
                HeaderVH(headerView)
            }
            VIEW_TYPE_SPONSOR_DIAMOND, VIEW_TYPE_SPONSOR_OTHER -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rvi_sponsor, parent, false)
                SponsorVH(itemView)
            }
            else -> {
                // Should never get here.
                throw Exception("Invalid view type")
            }
        }
    }

    override fun getItemCount(): Int {
        return adapterList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // holder.itemViewType was set by getItemViewType for this position, so the casts in each
        // branch match the item stored there.
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> {
                val sponsorType = adapterList[position] as SponsorType

                val binding = (holder as HeaderVH).binding

                // Header field.
                binding.textViewSponsor.text = when (sponsorType) {
                    SponsorType.DIAMOND -> binding.root.context.getString(R.string.screen_sponsors_sponsors_diamond)
                    SponsorType.GOLD -> binding.root.context.getString(R.string.screen_sponsors_sponsors_gold)
                    SponsorType.SILVER -> binding.root.context.getString(R.string.screen_sponsors_sponsors_silver)
                    SponsorType.BRONZE -> binding.root.context.getString(R.string.screen_sponsors_sponsors_bronze)
                }
            }
            VIEW_TYPE_SPONSOR_DIAMOND, VIEW_TYPE_SPONSOR_OTHER -> {
                val sponsor = adapterList[position] as Sponsor
                val binding = (holder as SponsorVH).binding

                // Network image.
                Glide.with(binding.root.context).load(sponsor.logoUrl).into(binding.imageViewSponsor)
            }
        }
    }


    class SponsorVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding = RviSponsorBinding.bind(v)
    }

    class HeaderVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding = RviSponsorHeaderBinding.bind(v)
    }

    companion object {
        /**
         * onCreateViewHolder maps types 2 and 3 to the same layout, and any other value throws
         * there.
         */
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_SPONSOR_DIAMOND = 2
        const val VIEW_TYPE_SPONSOR_OTHER = 3
    }
}
