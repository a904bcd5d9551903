/*
 * Turns a paged JSON response of question cards into QuestionCard objects and defines how they are
 * stored in the question_card table. parseResponseBody reads the pager count once, then walks each
 * result: optional string ids become Longs, one outer paragraph wrapper is stripped from text
 * fields, and answers and images are collected. The explanation, images and page total exist only
 * on parsed cards; Room builds rows through the secondary constructor, so those fields are null
 * after a read. Answer counts are set only after all of a card's answers are read, because each
 * answer needs the sum across the whole card.
 */
package pt.seldelin.medflash.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import okhttp3.ResponseBody
import org.json.JSONObject
import pt.seldelin.medflash.data.QuestionCardAnswer
import pt.seldelin.medflash.data.SlideShowImage

/**
 * Every card hangs off a learning_module row. A non-null parent_category_id must equal an
 * existing module tId when the row is written; deleting the module deletes its cards.
 */
@Entity(
    tableName = "question_card",
    foreignKeys = arrayOf(
        ForeignKey(
            entity = LearningModule::class,
            parentColumns = arrayOf("tId"),
            childColumns = arrayOf("parent_category_id"),
            onDelete = ForeignKey.CASCADE
        )
    ),
    indices = arrayOf(Index("id"), Index("parent_category_id"))
)
data class QuestionCard(
    @ColumnInfo(name = "nid") val nId: Long?,
    @ColumnInfo(name = "parent_category_id") val parentCategoryId: Long?,
    val question: String?,
    @Ignore
    val explanation: String?,
    val answers: List<QuestionCardAnswer>,
    @Ignore
    val images: List<SlideShowImage>?,
    @ColumnInfo(name = "is_favorite")
    var isFavorite: Boolean,
    @Ignore
    val totalQuestionCards: Int? = null
) {
    @PrimaryKey(autoGenerate = true) var id: Long = 0

    /**
     * For Room, which fills only the stored columns.
     */
    constructor(nId: Long?, parentCategoryId: Long?, question: String?, answers: List<QuestionCardAnswer>, isFavorite: Boolean) :
            this(nId, parentCategoryId, question, null, answers, null, isFavorite)

    companion object {
        // Reads the body as a string, which consumes it. Malformed JSON, or a missing pager, count
        // or results entry, throws JSONException; a non-numeric id or count throws
        // NumberFormatException.
        fun parseResponseBody(responseBody: ResponseBody): List<QuestionCard> {
            val list: MutableList<QuestionCard> = mutableListOf()

            val rootObj = JSONObject(responseBody.string())
            val pager = rootObj.getJSONObject("pager")
            // There is one total for the whole response, and it is copied into every card on this
            // page.
            val totalQuestionCards = pager.getString("count").toInt()

            val results = rootObj.getJSONArray("results")
            for (i in 0 until results.length()) {
                // This is reset for each card, so the sum covers only that card's answers.
                var answerSum = 0

                val questionCard = results.getJSONObject(i)

                // An absent or empty nid gives null; any other value must parse as a Long.
                val nId: Long? = if (questionCard.has("nid")) {
                    val nid = questionCard.getString("nid")
                    if (nid.isNotEmpty()) nid.toLong() else null
                } else {
                    null
                }

                val parentCategoryId: Long? = if (questionCard.has("field_learning_module_category")) {
                    val field_learning_module_category =
                        questionCard.getString("field_learning_module_category")
                    if (field_learning_module_category.isNotEmpty()) field_learning_module_category.toLong() else null
                } else {
                    null
                }

                // The newline trails the closing tag, so it is removed first: "<p>Hi</p>\n"
                // becomes "<p>Hi</p>", then "Hi</p>", then "Hi". Only one outer wrapper is
                // removed, and inner markup stays.
                val question: String? = if (questionCard.has("field_question")) {
                    questionCard.getString("field_question")
                        .removeSuffix("\n")
                        .removePrefix("<p>")
                        .removeSuffix("</p>")
                } else {
                    null
                }

                val explanation: String? = if (questionCard.has("field_explanatory_note")) {
                    questionCard.getString("field_explanatory_note")
                        .removeSuffix("\n")
                        .removePrefix("<p>")
                        .removeSuffix("</p>")
                } else {
                    null
                }

                // A card without field_answers gets an empty list, never null, because answers is
                // non-nullable.
                val answers = mutableListOf<QuestionCardAnswer>()
                if (questionCard.has("field_answers")) {
                    val field_answers = questionCard.getJSONArray("field_answers")
                    val answerCounts = mutableListOf<Int>()
                    for (j in 0 until field_answers.length()) {
                        val field_answer = field_answers.getJSONObject(j)

                        // optLong gives 0 when the id is absent or not numeric.
                        val answerId: Long = field_answer.optLong("id")

                        val answerText: String? = if (field_answer.has("answer")) {
                            field_answer.getString("answer")
                                .removeSuffix("\n")
                                .removePrefix("<p>")
                                .removeSuffix("</p>")
                        } else {
                            null
                        }

                        val isCorrect: Boolean =
                            if (field_answer.has("is_correct")) field_answer.getBoolean("is_correct") else false

                        // A missing count is taken as 0. answerCounts stays index-aligned with
                        // answers, since both grow once per entry.
                        val answerCount = field_answer.optInt("question_card_answers")
                        answerCounts.add(answerCount)
                        answerSum += answerCount

                        answers.add(QuestionCardAnswer(answerId, answerText, isCorrect))
                    }

                    // Every answer gets its own count plus the total over all answers of this card
                    for (k in 0 until answerCounts.count()) {
                        // For example, counts 3, 5 and 2 give every answer a total of 10 and own
                        // counts of 3, 5 and 2.
                        answers[k].totalAnswerCount = answerSum
                        answers[k].answerCount = answerCounts[k]
                    }
                }

                // An absent field_image gives null, while an empty array gives an empty list; a
                // non-object entry makes getJSONObject throw.
                val images: List<SlideShowImage>? = if (questionCard.has("field_image")) {
                    val field_image = questionCard.getJSONArray("field_image")
                    val slideShowImages = mutableListOf<SlideShowImage>()
                    for (l in 0 until field_image.length()) {
                        val imageObject = field_image.getJSONObject(l)

                        val imageUrl: String? =
                            if (imageObject.has("url")) imageObject.getString("url") else null
                        val altText: String? =
                            if (imageObject.has("alt")) imageObject.getString("alt") else null

                        slideShowImages.add(SlideShowImage(imageUrl, altText))
                    }
                    slideShowImages
                } else {
                    null
                }

                val favorite: Boolean =
                    if (questionCard.has("favorite")) questionCard.getBoolean("favorite") else false

                list += QuestionCard(
                    nId,
                    parentCategoryId,
                    question,
                    explanation,
                    answers,
                    images,
                    favorite,
                    totalQuestionCards
                )
            }

            return list
        }
    }
}
