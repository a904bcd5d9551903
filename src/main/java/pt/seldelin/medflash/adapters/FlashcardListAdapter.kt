/*
 * Shows a growing stream of flashcards in three layouts chosen by FlashcardType. Basic cards show
 * the title and body at once, hide-show cards mask the hidden words until the reveal button is
 * tapped, and question-answer cards keep the answer card hidden until that tap. Every layout
 * shares the favorite, wrong, correct, retry and report buttons wired in setupBaseView, which
 * report back through the public listener properties. After a layout pass, calculatePoints and the
 * report button's listener pass on-screen center points to the host. Answering the card ten before
 * the last asks the host for more through onFetchMoreListener.
 */
package pt.seldelin.medflash.adapters

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.FlashcardType
import pt.seldelin.medflash.data.entities.Flashcard
import pt.seldelin.medflash.databinding.RviFlashcardBasicBinding
import pt.seldelin.medflash.databinding.RviFlashcardHideShowBinding
import pt.seldelin.medflash.databinding.RviFlashcardQuestionAnswerBinding
import pt.seldelin.medflash.utilities.extensions.setTextAsHtml

private const val VIEW_TYPE_FLASH_CARD_BASIC = 1
private const val VIEW_TYPE_FLASH_CARD_HIDE_SHOW = 2
private const val VIEW_TYPE_FLASH_CARD_QUESTION_ANSWER = 3

class FlashcardListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Answer codes passed as the first argument of onAnswerClickListener, one for each answer
     * button.
     */
    companion object {
        const val ANSWER_WRONG = 1
        const val ANSWER_CORRECT = 2
        const val ANSWER_RETRY = 3
    }

    /**
     * Receives the on-screen centers of the favorite, wrong, correct and retry buttons, in that
     * order.
     */
    var onShowAnswerClickListener: ((Point, Point, Point, Point) -> Unit)? = null
    var onAnswerClickListener: ((Int, Flashcard) -> Unit)? = null
    /**
     * Receives the card's nId and its new favorite state after each toggle.
     */
    var onFavoriteClickListener: ((Long, Boolean) -> Unit)? = null
    var onListUpdatedListener: ((Int) -> Unit)? = null
    var onFetchMoreListener: (() -> Unit)? = null
    var onReportClickListener: ((Flashcard) -> Unit)? = null
    /**
     * Receives the report button's on-screen center after a bound row is laid out.
     */
    var onReportPointReady: ((Point) -> Unit)? = null

    private var adapterList = mutableListOf<Flashcard>()

    /**
     * Copies into a new mutable list, so later add calls never alter the caller's list.
     */
    fun setInitialData(list: List<Flashcard>) {
        adapterList = list.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Appends and notifies only the new range. For example, with 20 cards, adding 10 inserts
     * positions 20 through 29 without rebinding the first 20.
     */
    fun add(list: List<Flashcard>) {
        val previousSize = adapterList.size
        adapterList.addAll(list)
        notifyItemRangeInserted(previousSize, list.size)
    }

    fun clearList() {
        adapterList.clear()
        notifyDataSetChanged()
    }

    /**
     * Covers every FlashcardType, so each card maps to one of the three view types that
     * onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int) = when(adapterList[position].type){
        FlashcardType.BASIC -> VIEW_TYPE_FLASH_CARD_BASIC
        FlashcardType.HIDE_SHOW -> VIEW_TYPE_FLASH_CARD_HIDE_SHOW
        FlashcardType.QUESTION_ANSWER -> VIEW_TYPE_FLASH_CARD_QUESTION_ANSWER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FLASH_CARD_BASIC -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rvi_flashcard_basic, parent, false)
                FlashcardBasicVH(view)
            }
            VIEW_TYPE_FLASH_CARD_HIDE_SHOW -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rvi_flashcard_hide_show, parent, false)
                FlashcardHideShowVH(view)
            }
            VIEW_TYPE_FLASH_CARD_QUESTION_ANSWER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rvi_flashcard_question_answer, parent, false)
                FlashcardQuestionAnswerVH(view)
            }
            else -> throw Exception("Unknown view type")
        }
    }

    override fun getItemCount(): Int {
        return adapterList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val flashcard = adapterList[position]

        if(holder is FlashcardBasicVH){
            val binding = holder.binding
            // Basic cards have nothing to reveal, so the button centers are reported as soon as
            // the row is laid out.
            binding.textViewTitle.setTextAsHtml(flashcard.title)
            binding.textViewDescription.setTextAsHtml(flashcard.body)
            calculatePoints(binding.root, binding.fabFavorite, binding.fabWrong, binding.fabCorrect, binding.fabRetry){ favoritePoint, wrongPoint, correctPoint, retryPoint ->
                onShowAnswerClickListener?.invoke(favoritePoint, wrongPoint, correctPoint, retryPoint)
            }

            setupBaseView(
                binding.root.context, flashcard, position,
                 binding.imageButtonReport, binding.fabFavorite, binding.fabWrong, binding.fabCorrect, binding.fabRetry
            )
        }else if(holder is FlashcardHideShowVH){
            val binding = holder.binding
            // The hidden state is reset on every bind because a recycled holder may come from a
            // card that was already revealed.
            binding.buttonShowAnswer.isVisible = true
            binding.fabFavorite.isVisible = false
            binding.groupFabButtons.isVisible = false
            binding.textViewTitle.setTextAsHtml(flashcard.title)
            var maskedHtml: String = flashcard.body!!
            val wordsToRemove = flashcard.hiddenText!!
            // Each hidden word is replaced with one underscore per character, so a five-letter
            // word becomes five underscores. replace changes every occurrence and matches case.
            for(word in wordsToRemove){
                val dashes = "_".repeat(word.length)
                maskedHtml = maskedHtml.replace(word, dashes)
            }
            binding.textViewDescription.setTextAsHtml(maskedHtml)

            // The masked body is rebuilt from the original, not from maskedHtml, so each hidden word
            // is shown underlined and colored in place.
            binding.buttonShowAnswer.setOnClickListener {
                var finalHTML = flashcard.body
                for(word in flashcard.hiddenText!!){
                    val color = ContextCompat.getColor(binding.root.context, R.color.colorTextBlue)
                    // Masking with 0xFFFFFF keeps only the red, green and blue bits of the
                    // resolved color for the hex font value.
                    val replaceWith = "<u><font color='#${Integer.toHexString(color and 0xFFFFFF)}'>${word}</font></u>"
                    finalHTML = finalHTML!!.replace(word, replaceWith)
                }
                binding.textViewDescription.setTextAsHtml(finalHTML)
                binding.buttonShowAnswer.isVisible = false

                binding.fabFavorite.isVisible = true
                binding.groupFabButtons.isVisible = true

                // Points are measured after the next layout, when the newly visible buttons have
                // their positions.
                calculatePoints(binding.root, binding.fabFavorite, binding.fabWrong, binding.fabCorrect, binding.fabRetry){ favoritePoint, wrongPoint, correctPoint, retryPoint ->
                    onShowAnswerClickListener?.invoke(favoritePoint, wrongPoint, correctPoint, retryPoint)
                }
            }

            setupBaseView(
                binding.root.context, flashcard, position,
                binding.imageButtonReport, binding.fabFavorite, binding.fabWrong, binding.fabCorrect, binding.fabRetry
            )
        }else if(holder is FlashcardQuestionAnswerVH){
            val binding = holder.binding
            // As with hide-show cards, the hidden state is reset for recycling. The answer text is
            // set now, but its card stays hidden until the tap.
            binding.buttonShowAnswer.isVisible = true
            binding.fabFavorite.isVisible = false
            binding.cardViewAnswer.isVisible = false
            binding.groupFabButtons.isVisible = false
            binding.textViewTitle.setTextAsHtml(flashcard.title)
            binding.textViewDescription.setTextAsHtml(flashcard.body)
            binding.textViewAnswer.setTextAsHtml(flashcard.answer)

            binding.buttonShowAnswer.setOnClickListener {
                binding.buttonShowAnswer.isVisible = false
                binding.fabFavorite.isVisible = true
                binding.cardViewAnswer.isVisible = true
                binding.groupFabButtons.isVisible = true

                calculatePoints(binding.root, binding.fabFavorite, binding.fabWrong, binding.fabCorrect, binding.fabRetry){ favoritePoint, wrongPoint, correctPoint, retryPoint ->
                    onShowAnswerClickListener?.invoke(favoritePoint, wrongPoint, correctPoint, retryPoint)
                }
            }

            setupBaseView(
                binding.root.context, flashcard, position,
                binding.imageButtonReport, binding.fabFavorite, binding.fabWrong, binding.fabCorrect, binding.fabRetry
            )
        }

    }

    private fun setupBaseView(
        context: Context, flashcard: Flashcard, position: Int, imageButtonReport: ImageView,
            fabFavorite: FloatingActionButton, fabWrong: FloatingActionButton,
            fabCorrect: FloatingActionButton, fabRetry: FloatingActionButton){
        // This listener runs once: it removes itself on the first layout, so each bind reports the
        // report button's center a single time.
        imageButtonReport.viewTreeObserver.addOnGlobalLayoutListener (object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                imageButtonReport.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val location = intArrayOf(0,0)
                imageButtonReport.getLocationOnScreen(location)
                onReportPointReady?.invoke(Point(location[0] + imageButtonReport.width /2,
                    location[1]+imageButtonReport.height/2))
            }
        })
        imageButtonReport.setOnClickListener {
            onReportClickListener?.invoke(flashcard)
        }

        // FAB FAVORITE
        if(flashcard.isFavorite){
            // The star follows the flashcard object's own flag, which the toggle below changes, so
            // a later rebind shows the latest choice.
            Glide.with(context).load(R.drawable.ic_star_checked_24dp).into(fabFavorite)
        }else{
            Glide.with(context).load(R.drawable.ic_star_unchecked_24dp).into(fabFavorite)
        }
        fabFavorite.setOnClickListener {
            if(flashcard.isFavorite){
                flashcard.isFavorite = false
                Glide.with(context).load(R.drawable.ic_star_unchecked_24dp).into(fabFavorite)
            }else{
                flashcard.isFavorite = true
                Glide.with(context).load(R.drawable.ic_star_checked_24dp).into(fabFavorite)
            }
            // The host is told after the icon changes and receives the flag's new value.
            onFavoriteClickListener?.invoke(flashcard.nId!!, flashcard.isFavorite)
        }

        fabWrong.setOnClickListener {
            onAnswerClickListener?.invoke(ANSWER_WRONG, flashcard)
            // position is the value captured at bind. Fetching fires only for the card exactly ten
            // before the last: with 30 cards, lastIndex is 29, so answering position 19 triggers
            // it. A list of ten or fewer cards never triggers it.
            if(position == adapterList.lastIndex - 10) onFetchMoreListener?.invoke()
        }
        fabCorrect.setOnClickListener {
            onAnswerClickListener?.invoke(ANSWER_CORRECT, flashcard)
            if(position == adapterList.lastIndex - 10) onFetchMoreListener?.invoke()
        }

        fabRetry.setOnClickListener {
            onAnswerClickListener?.invoke(ANSWER_RETRY, flashcard)
            if(position == adapterList.lastIndex - 10) onFetchMoreListener?.invoke()
        }
    }

    // Reports the on-screen centers of the four FABs once the next layout pass completes.
    private fun calculatePoints(
        view: View, fabFavorite: FloatingActionButton,
            fabWrong: FloatingActionButton, fabCorrect: FloatingActionButton,
            fabRetry: FloatingActionButton,
            callback: (Point, Point, Point, Point) -> Unit
    ) {
        // The listener sits on the row root and removes itself first, so each call reports once
        // even though layout passes repeat.
        view.viewTreeObserver.addOnGlobalLayoutListener (object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val favoriteLocation = intArrayOf(0,0)
                fabFavorite.getLocationOnScreen(favoriteLocation)
                val wrongLocation = intArrayOf(0,0)
                fabWrong.getLocationOnScreen(wrongLocation)
                val correctLocation = intArrayOf(0,0)
                fabCorrect.getLocationOnScreen(correctLocation)
                val retryLocation = intArrayOf(0,0)
                fabRetry.getLocationOnScreen(retryLocation)

                // Each point is the button's top-left corner on screen plus half its size. For
                // example, a 56-pixel button at (100, 400) gives (128, 428).
                val favoritePoint = Point(favoriteLocation[0] + fabFavorite.width/2,
                    favoriteLocation[1] + fabFavorite.height/2)
                val wrongPoint = Point(wrongLocation[0] + fabWrong.width/2,
                    wrongLocation[1] + fabWrong.height/2)
                val correctPoint = Point(correctLocation[0] + fabCorrect.width/2,
                    correctLocation[1] + fabCorrect.height/2)
                val retryPoint = Point(retryLocation[0] + fabRetry.width/2,
                    retryLocation[1] + fabRetry.height/2)

                callback(favoritePoint, wrongPoint, correctPoint, retryPoint)
            }
        })
    }

    class FlashcardBasicVH(v: View): RecyclerView.ViewHolder(v){
        val binding = RviFlashcardBasicBinding.bind(v)
    }

    class FlashcardHideShowVH(v: View): RecyclerView.ViewHolder(v){
        val binding = RviFlashcardHideShowBinding.bind(v)
    }

    class FlashcardQuestionAnswerVH(v: View): RecyclerView.ViewHolder(v){
        val binding = RviFlashcardQuestionAnswerBinding.bind(v)
    }
}
