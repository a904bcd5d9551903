/*
 * Shows slide show images in a RecyclerView, each loaded from its URL with Glide above its
 * description text. setList replaces the whole list and redraws every row. setDarkMode only stores
 * a flag that picks the description colour when a row is bound, so it should be called before
 * setList to reach every row. Tapping an image passes its URL to onImageClickListener when both
 * are set.
 */
package pt.seldelin.medflash.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.SlideShowImage
import pt.seldelin.medflash.databinding.RviSlideShowBinding

class SlideShowListAdapter : RecyclerView.Adapter<SlideShowListAdapter.ImageVH>() {
    /**
     * Receives the tapped image's URL; while it is null, taps do nothing.
     */
    var onImageClickListener: ((String) -> Unit)? = null
    private var isDarkMode = false
    private var adapterList: List<SlideShowImage> = listOf()

    fun setList(list: List<SlideShowImage>) {
        adapterList = list

        notifyDataSetChanged()
    }

    fun setDarkMode(isDarkMode: Boolean) {
        // Nothing is notified here, so rows already on screen keep their old text colour until
        // they are bound again.
        this.isDarkMode = isDarkMode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageVH {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rvi_slide_show, parent, false)
        return ImageVH(itemView)
    }


    override fun getItemCount(): Int {
        return adapterList.size
    }

    override fun onBindViewHolder(holder: ImageVH, position: Int) {
        val slideShowImage = adapterList[position]
        val binding = holder.binding

        if (isDarkMode) {
            val color = ContextCompat.getColor(binding.root.context, R.color.colorTextWhite)
            binding.textViewImageDescription.setTextColor(color)
        } else {
            val color = ContextCompat.getColor(binding.root.context, R.color.colorTextGrayMedium)
            binding.textViewImageDescription.setTextColor(color)
        }

        Glide.with(binding.root.context).load(slideShowImage.imageUrl).into(binding.imageView)

        binding.textViewImageDescription.text = slideShowImage.description
        binding.imageView.setOnClickListener {
            // Images with a null URL ignore taps instead of passing null on.
            slideShowImage.imageUrl?.let {
                onImageClickListener?.invoke(it)
            }
        }
    }

    class ImageVH(v: View) : RecyclerView.ViewHolder(v) {
        val binding = RviSlideShowBinding.bind(v)
    }
}
