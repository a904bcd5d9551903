/*
 * Shows a question's answer options as a lettered list and, once one is tapped, turns every row
 * into a result view. setList supplies the answers and one explanation shared by all rows.
 * onBindViewHolder labels each row, then branches on didSelectAnswerAtPosition. Before a choice,
 * each row's click listener records its position, rebinds the whole list and reports correctness
 * and answer id through onAnswerSelected. After a choice, rows show answer-share percentages when
 * enough answers exist, colour correct and wrong options, and reveal the explanation under the
 * correct one.
 */
package pt.seldelin.medflash.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import pt.seldelin.medflash.R
import pt.seldelin.medflash.data.QuestionCardAnswer
import pt.seldelin.medflash.databinding.RviClinicalCaseAnswerBinding
import pt.seldelin.medflash.utilities.extensions.setTextAsHtml

class AnswerListAdapter : RecyclerView.Adapter<AnswerListAdapter.AnswerVH>() {

    /**
     * Invoked from the tapped row with that answer's correctness and answerId, after the list has
     * already been told to rebind.
     */
    var onAnswerSelected: ((isCorrect: Boolean, answerId: Long) -> Unit)? = null

    class AnswerVH(v: View): RecyclerView.ViewHolder(v) {
        val binding = RviClinicalCaseAnswerBinding.bind(v)
    }

    private var answers: List<QuestionCardAnswer> = emptyList()
    /**
     * One explanation for the whole question, bound into every row; after a choice, only rows of
     * correct answers make it visible.
     */
    private var answerExplanation: String = ""
    /**
     * Letter labels indexed by row position. The list has 23 entries and no K, W or Y, so position
     * 9 is J and position 10 is L.
     */
    private val letters: List<String> = listOf(
        "A",
        "B",
        "C",
        "D",
        "E",
        "F",
        "G",
        "H",
        "I",
        "J",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "U",
        "V",
        "X",
        "Z"
    )
    /**
     * -1 means no answer chosen yet. Any other value is the tapped row's position and puts every
     * bind into result mode. setList does not change it.
     */
    private var didSelectAnswerAtPosition = -1

    fun setList(list: List<QuestionCardAnswer>, answerExplanation: String) {
        this.answers = list
        this.answerExplanation = answerExplanation
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.rvi_clinical_case_answer, parent, false)
        return AnswerVH(v)
    }

    override fun getItemCount(): Int = answers.size

    override fun onBindViewHolder(holder: AnswerVH, position: Int) {
        val item = answers[position]

        holder.binding.apply {

            // Positions past the 23 letters fall back to the zero-based index, so the 24th row
            // reads 23.
            textViewLetter.text = if(position < letters.size) {
                letters[position]
            } else {
                position.toString()
            }

            // set answer and explanation text as HTML
            textViewAnswer.setTextAsHtml(item.answer)
            textViewExplanation.setTextAsHtml(answerExplanation)
            // A recycled row may have shown another answer dimmed or explained.
            viewOverlay.visibility = View.GONE
            textViewExplanation.visibility = View.GONE

            if(didSelectAnswerAtPosition != -1) {
                // if has already selected a answer, show the results

                root.isClickable = false

                // The percentage is this option's share of all recorded answers, e.g. 7 of 20
                // gives 35%. Below 10 total answers this block is skipped and the progress views
                // keep their current visibility.
                if(item.totalAnswerCount >= 10) {
                    // only show percentage if there are at least 10 answers
                    val percentage: Int = if(item.answerCount > 0) {
                        ((item.answerCount.toFloat() / item.totalAnswerCount) * 100).roundToInt()
                    } else 0

                    linearProgressIndicator.visibility = View.VISIBLE
                    textViewPercentage.visibility = View.VISIBLE
                    linearProgressIndicator.progress = percentage
                    textViewPercentage.text = "$percentage%"
                }
                // The explanation always ends up under the correct option: on the tapped row if it
                // was right, otherwise on the untapped correct row.
                if(didSelectAnswerAtPosition == position) {
                    if(item.isCorrect) {
                        // answer correct
                        linearProgressIndicator.setIndicatorColor(ContextCompat.getColor(root.context, R.color.colorGreen))
                        textViewAnswer.setTextColor(ContextCompat.getColor(root.context, R.color.colorGreen))
                        textViewExplanation.visibility = View.VISIBLE
                    } else {
                        // wrong answer
                        linearProgressIndicator.setIndicatorColor(ContextCompat.getColor(root.context, R.color.colorRed))
                        textViewAnswer.setTextColor(ContextCompat.getColor(root.context, R.color.colorRed))
                    }
                } else {
                    if(item.isCorrect) {
                        // show what was the correct answer
                        linearProgressIndicator.setIndicatorColor(ContextCompat.getColor(root.context, R.color.colorGreen))
                        textViewAnswer.setTextColor(ContextCompat.getColor(root.context, R.color.colorGreen))
                        textViewExplanation.visibility = View.VISIBLE
                    } else {
                        // not selected answer
                        linearProgressIndicator.setIndicatorColor(ContextCompat.getColor(root.context, R.color.colorRed))
                        // Only untapped wrong options are dimmed, so a tapped wrong answer stays
                        // distinguishable from the others.
                        viewOverlay.visibility = View.VISIBLE
                    }
                }

            } else {
                // item and position are those of this bind. The colour set here lasts only until
                // notifyDataSetChanged rebinds the row with the result colours.
                root.setOnClickListener {
                    if(item.isCorrect) {
                        // set green
                        textViewAnswer.setTextColor(ContextCompat.getColor(it.context, R.color.colorGreen))
                    } else {
                        // set red
                        textViewAnswer.setTextColor(ContextCompat.getColor(it.context, R.color.colorRed))
                    }
                    // remember what answer was clicked
                    didSelectAnswerAtPosition = position
                    // Every row is rebound, not just this one, because all rows switch to result
                    // mode and stop being clickable.
                    this@AnswerListAdapter.notifyDataSetChanged()

                    // selected correct answer ?
                    onAnswerSelected?.invoke(
                        item.isCorrect,
                        item.answerId
                    )
                }
            }
        }
    }
}
