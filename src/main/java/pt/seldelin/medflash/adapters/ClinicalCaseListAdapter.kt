/*
 * Drives a paged list of question cards, each bound to a view that shows the question as HTML, a
 * favorite star, an optional horizontal image slideshow and a shuffled answer list. Callers fill
 * it with setInitialData, append pages with add and empty it with clearList. Binding sends every
 * interaction back out through the nullable listener properties, and nothing happens while a
 * listener is unset. Favorite taps change the bound QuestionCard object directly before reporting.
 * Pressing next on the card ten before the last loaded one asks the caller to fetch more cards,
 * which it then appends through add.
 */
package pt.seldelin.medflash.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.entities.QuestionCard
import pt.seldelin.medflash.databinding.RviClinicalCaseBinding
import pt.seldelin.medflash.utilities.extensions.setTextAsHtml

class ClinicalCaseListAdapter: RecyclerView.Adapter<ClinicalCaseListAdapter.ClinicalCaseVH>() {
    private var adapterList = mutableListOf<QuestionCard>()
    /**
     * Caps the session length: the card at index maxQuestionCards - 1 gets the finish label even
     * if more cards are loaded. At the default of zero the check compares against -1, which no
     * position matches, so only the last loaded card gets the finish label.
     */
    private var maxQuestionCards = 0
    /**
     * Shared by every card's slideshow, so image item views can be reused across cards instead of
     * each nested list keeping its own.
     */
    private val slideShowPool = RecyclerView.RecycledViewPool()
    var onFetchMoreListener: (() -> Unit)? = null
    var onListUpdatedListener: ((newSize: Int) -> Unit)? = null
    var onAnswerClickListener: ((questionCard: QuestionCard, isCorrect: Boolean, answerSelected: Long) -> Unit)? = null
    var onFavoriteClickListener: ((questionCard: QuestionCard, isFav: Boolean) -> Unit)? = null
    var onSlideShowImageClickListener: ((url: String) -> Unit)? = null
    var onReportClickListener: ((questionCard: QuestionCard) -> Unit)? = null
    var onButtonNextClickListener: (() -> Unit)? = null

    /**
     * Replaces the list with the [list] given and sets the maximum number of cards.
     */
    fun setInitialData(list: List<QuestionCard>, maxQuestionCards: Int) {
        adapterList = list.toMutableList()
        this.maxQuestionCards = maxQuestionCards
        notifyDataSetChanged()
    }

    fun add(list: List<QuestionCard>) {
        val previousSize = adapterList.size
        adapterList.addAll(list)
        // Notifies only the appended range, starting at the old size, so cards that are already
        // bound are not rebound. For example, 20 cards plus 10 new ones notifies positions 20 to
        // 29.
        notifyItemRangeInserted(previousSize, list.size)
    }

    fun clearList() {
        adapterList.clear()
        notifyDataSetChanged()
    }

    class ClinicalCaseVH(v: View): RecyclerView.ViewHolder(v) {
        val binding = RviClinicalCaseBinding.bind(v)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClinicalCaseVH {
        return ClinicalCaseVH(LayoutInflater.from(parent.context).inflate(R.layout.rvi_clinical_case, parent, false))
    }

    override fun getItemCount(): Int {
        return adapterList.size
    }

    override fun onBindViewHolder(holder: ClinicalCaseVH, position: Int) {
        val questionCard = adapterList[position]
        // Every view is set again on each bind because holders are reused. A new slideshow adapter
        // and a new answer adapter are created per bind, so no adapter instance is carried over
        // from the card the holder showed before.
        holder.binding.apply {
            //focus clinicalcase
            if (focus != null) {
                focus.isFocusable = true
                focus.isFocusableInTouchMode = true
                focus.requestFocus()
            }

            //question
            textViewQuestion.setTextAsHtml(questionCard.question)

            //buttonNext
            buttonNext.visibility = View.GONE

            //report
            imageButtonReport.setOnClickListener {
                onReportClickListener?.invoke(questionCard)
            }

            //favorite
            if (questionCard.isFavorite) {
                Glide.with(root.context).load(R.drawable.ic_star_checked_24dp).into(fabFavorite)
            } else {
                Glide.with(root.context).load(R.drawable.ic_star_unchecked_24dp).into(fabFavorite)
            }

            // Flips the flag on the card object itself and swaps the icon at once, then reports
            // the new state, so a later rebind of the same card draws the toggled star.
            fabFavorite.setOnClickListener {
                if (questionCard.isFavorite) {
                    questionCard.isFavorite = false
                    Glide.with(root.context).load(R.drawable.ic_star_unchecked_24dp).into(fabFavorite)
                } else {
                    questionCard.isFavorite = true
                    Glide.with(root.context).load(R.drawable.ic_star_checked_24dp).into(fabFavorite)
                }

                onFavoriteClickListener?.invoke(questionCard, questionCard.isFavorite)
            }

            //slideshow
            if (questionCard.images!!.isEmpty()) {
                recyclerViewSlideShow.visibility = View.GONE
            } else {
                recyclerViewSlideShow.visibility = View.VISIBLE
                val slideShowAdapter = SlideShowListAdapter()
                recyclerViewSlideShow.apply {
                    adapter = slideShowAdapter
                    layoutManager = LinearLayoutManager(recyclerViewSlideShow.context, LinearLayoutManager.HORIZONTAL, false)
                    setRecycledViewPool(slideShowPool)
                }
                // A rebound holder keeps the snap helper it has; a second one would throw.
                if (recyclerViewSlideShow.onFlingListener == null) PagerSnapHelper().attachToRecyclerView(recyclerViewSlideShow)
                slideShowAdapter.onImageClickListener = {
                    onSlideShowImageClickListener?.invoke(it)
                }
                slideShowAdapter.setList(questionCard.images!!)
            }

            //answers adapter
            val answerAdapter = AnswerListAdapter()
            recyclerView.apply {
                layoutManager = LinearLayoutManager(recyclerView.context)
                adapter = answerAdapter
            }
            answerAdapter.onAnswerSelected = { isCorrect, answerSelectedId ->
                buttonNext.visibility = View.VISIBLE
                onAnswerClickListener?.invoke(questionCard, isCorrect, answerSelectedId)
            }
            // Answers are shuffled on every bind, so a card scrolled away and back shows its
            // answers in a new order; a null answers list becomes an empty list.
            val adapterAnswers = questionCard.answers?.shuffled() ?: listOf()
            answerAdapter.setList(adapterAnswers, questionCard.explanation ?: "")

            //button Next
            if (position == adapterList.lastIndex || position == maxQuestionCards - 1) {
                buttonNext.text = root.context.getString(R.string.button_finish)
            } else {
                buttonNext.text = root.context.getString(R.string.button_next)
            }
            buttonNext.setOnClickListener {
                onButtonNextClickListener?.invoke()

                //fetch more when ten cards remain after this one
                if (position == adapterList.lastIndex - 10) {
                    onFetchMoreListener?.invoke()
                }
            }
        }
    }
}
