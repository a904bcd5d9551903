/*
 * Shows purchasable products as rows, plus an extra row at the end when the free option is on.
 * Each holder records its layout's original title colors and background when it is created.
 * Binding can then switch bought products to blue and restore those defaults for other products
 * after recycling. Taps pass the row's product to onItemClickListener.
 */
package pt.seldelin.medflash.adapters

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.Product
import pt.seldelin.medflash.databinding.RviProductBinding

class ProductListAdapter: RecyclerView.Adapter<ProductListAdapter.ProductVH>() {

    private var hasFreeOption: Boolean = false
    private var products: List<Product> = emptyList()

    var onItemClickListener: ((product: Product) -> Unit)? = null

    fun setList(list: List<Product>) {
        products = list
        notifyDataSetChanged()
    }

    /**
     * Changes the item count without notifying, so the change takes effect on the next setList or
     * other notify.
     */
    fun setHasFreeOption(hasFreeOption: Boolean) {
        this.hasFreeOption = hasFreeOption
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.rvi_product, parent, false)
        return ProductVH(v)
    }

    /**
     * For example, three products with the free option give four rows; the fourth is position 3,
     * one past the end of products.
     */
    override fun getItemCount() = if(hasFreeOption) products.size + 1 else products.size

    override fun onBindViewHolder(holder: ProductVH, position: Int) {
        // The free option's extra row has no product: it keeps the layout's look, with no texts.
        val product = products.getOrNull(position)
        val binding = holder.binding

        // Bought products get blue title text and a blue background; others keep the layout's.
        if(product?.isBought == true) {
            binding.textViewTitle.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorTextBlue))
            binding.root.setBackgroundResource(R.drawable.view_button_double_text_background_blue)
        } else {
            binding.textViewTitle.setTextColor(holder.titleColors)
            binding.root.background = holder.background
        }

        binding.textViewTitle.text = product?.title
        binding.textViewPrice.text = product?.price
        // The extra row has no product, so tapping it does nothing.
        holder.itemView.setOnClickListener { product?.let { onItemClickListener?.invoke(it) } }
    }

    class ProductVH(v: View): RecyclerView.ViewHolder(v) {
        val binding = RviProductBinding.bind(v)
        /**
         * Captured at creation, before any bind changes them, so they stay the layout's own
         * defaults.
         */
        val titleColors: ColorStateList = binding.textViewTitle.textColors
        val background: Drawable? = v.background
    }
}
