/*
 * A RecyclerView adapter that shows reading cards as expandable items, each with an HTML title, an
 * HTML description and an optional horizontal image slideshow. Display settings (dark mode, serif
 * font, one of three text sizes) are held in adapter fields, and each setter stores its value and
 * calls notifyDataSetChanged so bound holders rebind and reapply them. Expansion is tracked per
 * adapter position in a map that setList clears, and a position with no entry is shown expanded.
 * Each bind stores a search closure for its holder in queryListeners, and onQueryTextChange runs
 * them all so each bound card redraws its text with green highlights.
 */
package pt.seldelin.medflash.adapters

import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import pt.seldelin.medflash.R
import pt.seldelin.medflash.databinding.RviReadingCardBinding
import pt.seldelin.medflash.data.entities.ReadingCard
import pt.seldelin.medflash.utilities.extensions.setTextAsHtml

/**
 * Size codes held in textSize; onBindViewHolder maps each one to a pair of title and description
 * dimension resources.
 */
private const val TEXT_SIZE_SMALL = 1
private const val TEXT_SIZE_NORMAL = 2
private const val TEXT_SIZE_BIG = 3

class ReadingCardListAdapter(private val assets: AssetManager): RecyclerView.Adapter<ReadingCardListAdapter.ReadingCardVH>()
{

    private var readingCards : MutableList<ReadingCard> = mutableListOf()
    /**
     * Keyed by adapter position, not by card, so setList clears it; otherwise a stored state would
     * apply to whatever card lands at that position.
     */
    private val expandedPositions : HashMap<Int,Boolean> = HashMap()
    private var textSize = TEXT_SIZE_NORMAL
    /**
     * One pool shared by every card's slideshow RecyclerView, so image item views can be reused
     * from card to card.
     */
    private val slideShowPool : RecycledViewPool = RecycledViewPool()
    private var isSerifFontEnabled = false

    /**
     * Receives the string that a slideshow's onImageClickListener passes on; while null, image
     * taps do nothing.
     */
    var onSlideShowImageClickListener : ((String) -> Unit)? = null

    private var isDarkMode : Boolean = false

    /**
     * Slideshow adapters are created during bind, so they pick up the new flag only through the
     * rebind triggered here.
     */
    fun setDarkMode(isDarkMode: Boolean)
    {
        this.isDarkMode = isDarkMode
        notifyDataSetChanged()
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter; clearing
     * expansion makes every card start expanded again.
     */
    fun setList(list: List<ReadingCard>)
    {
        readingCards = list.toMutableList()
        expandedPositions.clear()
        notifyDataSetChanged()
    }

    fun disableSerifFont() {
        isSerifFontEnabled = false
        notifyDataSetChanged()
    }

    /**
     * While enabled, each bind loads the serif typeface from assets again.
     */
    fun enableSerifFont() {
        isSerifFontEnabled = true
        notifyDataSetChanged()
    }

    /**
     * The size setters only change the code; the dimensions are read during the rebind.
     */
    fun setSmallTextSize() {
        textSize = TEXT_SIZE_SMALL
        notifyDataSetChanged()
    }

    fun setNormalTextSize() {
        textSize = TEXT_SIZE_NORMAL
        notifyDataSetChanged()
    }

    fun setBigTextSize() {
        textSize = TEXT_SIZE_BIG
        notifyDataSetChanged()
    }

    /**
     * One listener per holder; a rebind replaces the holder's listener with one for its new card.
     */
    private val queryListeners : HashMap<ReadingCardVH, (String?) -> Unit> = hashMapOf()

    /**
     * This forwards the search text to the listener set by each bind, and each listener
     * highlights its own card.
     */
    fun onQueryTextChange(newText: String?) {
        // Each value is the closure from the latest bind of that holder, so it writes text for the
        // card that holder last showed.
        for(f in queryListeners.values)
            f.invoke(newText)
    }

    /**
     * View Holder Class
     */
    class ReadingCardVH(v : View): RecyclerView.ViewHolder(v)
    {
        /**
         * The binding is created once per holder and reused for every card the holder shows.
         */
        val binding: RviReadingCardBinding = RviReadingCardBinding.bind(v)
    }

    //Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadingCardVH
    {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.rvi_reading_card, parent, false)
        return ReadingCardVH(v)
    }//end onCreateViewHolder

    override fun getItemCount(): Int {
        return readingCards.size
    }//end getItemCount

    override fun onBindViewHolder(holder: ReadingCardVH, position: Int)
    {
        val readingCard = readingCards[position]
        // A missing entry means expanded. For example, position 3 with no entry shows expanded,
        // and the first tap stores false for it.
        val isExpanded = expandedPositions[position] ?: true

        with(holder.binding)
        {

            // Both branches assign a typeface because holders are recycled; a null typeface
            // returns a reused view to the default font after serif is disabled.
            if(isSerifFontEnabled) {
                val typeface = Typeface.createFromAsset(assets, "fonts/droid_serif_regular.ttf")
                textViewTitle.typeface = typeface
                textViewDescription.typeface = typeface
            } else {
                textViewTitle.typeface = null
                textViewDescription.typeface = null
            }

            // Dark mode uses light gray for text and separators; light mode uses medium gray text
            // and a light background gray for the separators.
            if(isDarkMode)
            {
                val textGrayLight1 = ContextCompat.getColor(root.context, R.color.colorTextGrayLight1)
                textViewTitle.setTextColor(textGrayLight1)
                textViewDescription.setTextColor(textGrayLight1)

                viewSeparator1.setBackgroundColor(textGrayLight1)
                viewSeparator2.setBackgroundColor(textGrayLight1)
            }
            else
            {
                val textGrayMedium = ContextCompat.getColor(root.context, R.color.colorTextGrayMedium)
                textViewTitle.setTextColor(textGrayMedium)
                textViewDescription.setTextColor(textGrayMedium)

                val backgroundGrayLight1 = ContextCompat.getColor(root.context, R.color.colorBackgroundGrayLight1)
                viewSeparator1.setBackgroundColor(backgroundGrayLight1)
                viewSeparator2.setBackgroundColor(backgroundGrayLight1)
            }

            //set text sizes
            when(textSize) {
                // getDimension returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
                // a second time; in each size the title is one step smaller than the description.
                TEXT_SIZE_SMALL -> {
                    textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, root.context.resources.getDimension(R.dimen.textSize_adobe_30))
                    textViewDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, root.context.resources.getDimension(R.dimen.textSize_adobe_36))
                }
                TEXT_SIZE_NORMAL -> {
                    textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, root.context.resources.getDimension(R.dimen.textSize_adobe_42))
                    textViewDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, root.context.resources.getDimension(R.dimen.textSize_adobe_48))
                }
                TEXT_SIZE_BIG -> {
                    textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, root.context.resources.getDimension(R.dimen.textSize_adobe_54))
                    textViewDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, root.context.resources.getDimension(R.dimen.textSize_adobe_60))
                }
            }

            // The plain text is set on every bind, which replaces highlights left from the
            // holder's previous card; highlights come back only on the next onQueryTextChange.
            textViewTitle.setTextAsHtml(readingCard.title)
            textViewDescription.setTextAsHtml(readingCard.description)

            // Query listeners
            queryListeners[holder] = { newText ->
                if(newText.isNullOrEmpty()) {
                    // A null or empty query restores the unhighlighted HTML text.
                    textViewTitle.setTextAsHtml(readingCard.title)
                    textViewDescription.setTextAsHtml(readingCard.description)
                } else {
                    // The lowercased title is parsed from HTML and searched for the lowercased
                    // query, so offsets are positions in the rendered text. Searching again from
                    // start + 1 also finds overlapping matches: "aa" in "aaa" gives 0 and 1. A
                    // null or empty title leaves the title text unchanged.
                    readingCard.title?.takeIf { it.isNotEmpty() }?.let {
                        val listTitle = ArrayList<Int>()
                        var start = when {
                            // FROM_HTML_MODE_LEGACY exists from API 24; older versions use the
                            // single-argument fromHtml.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(it.toLowerCase(), Html.FROM_HTML_MODE_LEGACY).indexOf(newText.toLowerCase(), 0)
                            else -> Html.fromHtml(it.toLowerCase()).indexOf(newText.toLowerCase(), 0)
                        }
                        while (start >= 0) {
                            listTitle.add(start)
                            start = when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(it.toLowerCase(), Html.FROM_HTML_MODE_LEGACY).indexOf(newText.toLowerCase(), start + 1)
                                else -> Html.fromHtml(it.toLowerCase()).indexOf(newText.toLowerCase(), start + 1)
                            }
                        }
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                                // The spannable is built from the original-case title, so the
                                // displayed text keeps its case while the offsets come from the
                                // lowercased parse.
                                val spannable: Spannable = SpannableString(Html.fromHtml(readingCard.title, Html.FROM_HTML_MODE_LEGACY))
                                for (i in listTitle) {
                                    val bgHighLight = BackgroundColorSpan(Color.GREEN)
                                    // Each match gets its own green span covering the query's
                                    // length from its start offset; overlapping matches produce
                                    // overlapping spans.
                                    spannable.setSpan(bgHighLight, i, i + newText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                }
                                textViewTitle.text = spannable
                            }
                            else -> {
                                val spannable: Spannable = SpannableString(Html.fromHtml(readingCard.title))
                                for (i in listTitle) {
                                    val bgHighLight = BackgroundColorSpan(Color.GREEN)
                                    spannable.setSpan(bgHighLight, i, i + newText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                }
                                textViewTitle.text = spannable
                            }
                        }
                    }

                    // Same search and highlight as for the title, applied to the description.
                    readingCard.description?.takeIf { it.isNotEmpty() }?.let {
                        val listDescription = ArrayList<Int>()
                        var start = when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(it.toLowerCase(), Html.FROM_HTML_MODE_LEGACY).indexOf(newText.toLowerCase(), 0)
                            else -> Html.fromHtml(it.toLowerCase()).indexOf(newText.toLowerCase(), 0)
                        }
                        while (start >= 0) {
                            listDescription.add(start)
                            start = when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(it.toLowerCase(), Html.FROM_HTML_MODE_LEGACY).indexOf(newText.toLowerCase(), start + 1)
                                else -> Html.fromHtml(it.toLowerCase()).indexOf(newText.toLowerCase(), start + 1)
                            }
                        }
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                                val spannable: Spannable = SpannableString(Html.fromHtml(readingCard.description, Html.FROM_HTML_MODE_LEGACY))
                                for (i in listDescription) {
                                    val bgHighLight = BackgroundColorSpan(Color.GREEN)
                                    spannable.setSpan(bgHighLight, i, i + newText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                }
                                textViewDescription.text = spannable
                            }
                            else -> {
                                val spannable: Spannable = SpannableString(Html.fromHtml(readingCard.description))
                                for (i in listDescription) {
                                    val bgHighLight = BackgroundColorSpan(Color.GREEN)
                                    spannable.setSpan(bgHighLight, i, i + newText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                }
                                textViewDescription.text = spannable
                            }
                        }
                    }
                }
            }

            // The expanded state shows the description and its separator, plus the slideshow and
            // pager indicator when the card has images.
            if(isExpanded)
            {//==> Expandir

                textViewDescription.visibility = View.VISIBLE
                viewSeparator2.visibility = View.VISIBLE

                // images must be non-null here, or the `!!` throws NullPointerException during
                // bind.
                if (readingCard.images!!.isEmpty())
                {
                    recyclerViewSlideShow.visibility = View.GONE
                    recyclerViewPagerIndicator.visibility = View.GONE
                }
                else
                {
                    recyclerViewSlideShow.visibility = View.VISIBLE
                    recyclerViewPagerIndicator.visibility = View.VISIBLE

                    //Setup Slide Show List
                    val listAdapter = SlideShowListAdapter()
                    // A new slideshow adapter is created on each bind and given the current
                    // dark-mode flag.
                    listAdapter.setDarkMode(isDarkMode)

                    recyclerViewSlideShow.apply {
                        adapter = listAdapter
                        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        // Shares the adapter-wide pool with the other cards' slideshows.
                        setRecycledViewPool(slideShowPool)
                    }

                    // Ties the pager indicator to this slideshow list.
                    recyclerViewPagerIndicator.attachToRecyclerView(recyclerViewSlideShow)

                    val snapHelper = PagerSnapHelper()
                    // A new snap helper is made on each bind, but a recycled slideshow view may
                    // still have the previous one attached as its fling listener, which makes
                    // attachToRecyclerView throw IllegalStateException. The exception is printed
                    // and the bind continues.
                    try {
                        snapHelper.attachToRecyclerView(recyclerViewSlideShow)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }

                    // Taps are forwarded to onSlideShowImageClickListener at tap time, so a
                    // listener set after binding is still used.
                    listAdapter.onImageClickListener = {
                        onSlideShowImageClickListener?.invoke(it)
                    }

                    // The list is passed after the adapter, layout manager and click handler are
                    // in place.
                    listAdapter.setList(readingCard.images)
                }

                // A down arrow marks an expanded card; the collapsed branch shows a right arrow.
                imageButtonArrow.setImageResource(R.drawable.ic_arrow_down_blue_18dp)
            }
            else
            {//==> Colapsar

                // Collapsing hides everything below the title, including the slideshow.
                textViewDescription.visibility = View.GONE
                recyclerViewSlideShow.visibility = View.GONE
                recyclerViewPagerIndicator.visibility = View.GONE
                viewSeparator2.visibility = View.GONE

                imageButtonArrow.setImageResource(R.drawable.ic_arrow_right_blue_18dp)
            }


            // The click handler captures position and isExpanded from this bind and stores the
            // opposite. For example, tapping expanded position 2 stores false, and
            // notifyItemChanged rebinds only that item, which then collapses.
            viewClickableArea.setOnClickListener {
                expandedPositions[position] = !isExpanded
                notifyItemChanged(position)
            }
        }//end with
    }//end onBindViewHolder


}
