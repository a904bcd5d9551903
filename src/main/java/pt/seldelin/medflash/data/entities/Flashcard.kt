/*
 * Defines the Room row for one flashcard and turns a JSON list response into such rows.
 * parseResponseBody reads the body text once and takes the shared pager count. It then walks the
 * results array and builds one Flashcard for each entry whose type is one of three known strings,
 * filling body, answer or hiddenText according to that type. The identifier, parent and favourite
 * fields are parsed the same way for every type, and every row from one response carries the same
 * totalFlashcards.
 */
package pt.seldelin.medflash.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import pt.seldelin.medflash.data.FlashcardType

@Entity(tableName = "Flashcard")
data class Flashcard(
    @ColumnInfo(name = "nId") val nId: Long? = null,
    @ColumnInfo(name = "type") val type: FlashcardType,
    @ColumnInfo(name = "parentLearningModuleId") val parentLearningModuleId: Long? = null,
    @ColumnInfo(name = "parentCategoryId") val parentCategoryId: Long? = null,
    @ColumnInfo(name = "title") val title: String? = null,
    @ColumnInfo(name = "body") val body: String? = null,
    @ColumnInfo(name = "hiddenText") val hiddenText: List<String>? = null,
    @ColumnInfo(name = "answer") val answer: String? = null,
    @ColumnInfo(name = "isFavorite") var isFavorite: Boolean = false,
    @ColumnInfo(name = "isBookmarked") var isBookmarked: Boolean = false,
    @ColumnInfo(name = "isAnswered") var isAnswered: Boolean = false,
    @ColumnInfo(name = "totalFlashcards") var totalFlashcards: Int? = null
) {
    /**
     * Declared in the class body rather than the constructor, so it is left out of equals,
     * hashCode, copy and toString; with autoGenerate, the default 0 lets Room assign a fresh key
     * on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L

    companion object {
        fun parseResponseBody(responseBody: ResponseBody): List<Flashcard> {
            val flashcardList = mutableListOf<Flashcard>()
            // string() reads the whole body, and an OkHttp body can be read only once; a body that
            // is not a JSON object, or that lacks pager.count or results, throws instead of
            // returning a partial list.
            val responseBodyJson = JSONObject(responseBody.string())
            // The count is read once and copied into every card, so a count of 120 with 20 results
            // gives 20 cards that each hold 120; a non-numeric count throws NumberFormatException.
            val totalFlashcards = responseBodyJson.getJSONObject("pager").getString("count").toInt()
            val flashcardResults = responseBodyJson.getJSONArray("results")
            (0 until flashcardResults.length()).forEach {
                val flashcardResult = flashcardResults.getJSONObject(it)
                // An absent or empty nid yields null; any other value must be a whole number, or
                // toLong throws and aborts the whole parse.
                val nId = if (flashcardResult.has("nid") && !flashcardResult.getString("nid").isNullOrEmpty()) {
                    flashcardResult.getString("nid").toLong()
                } else { null }
                val parentId =
                    if (flashcardResult.has("parent_target_id") && !flashcardResult.getString("parent_target_id").isNullOrEmpty()) {
                        flashcardResult.getString("parent_target_id").toLong()
                    } else { null }
                // Stored as parentCategoryId, which deleteCategory matches alongside
                // parentLearningModuleId.
                val parentCategory =
                        if (flashcardResult.has("field_learning_module_category") && !flashcardResult.getString("field_learning_module_category").isNullOrEmpty()) {
                            flashcardResult.getString("field_learning_module_category").toLong()
                        } else { null }
                // A missing favorite key defaults to false.
                val isFavorite =
                    if (flashcardResult.has("favorite")) {
                        flashcardResult.getBoolean("favorite")
                    } else { false }
                // Unknown card types are skipped
                when (flashcardResult.getString("type")) {
                    "flashcard_basic" -> {
                        val type = FlashcardType.BASIC
                        val title =
                            if (flashcardResult.has("title")) flashcardResult.getString("title") else null
                        // The order of the trims matters: "<p>Hi</p>\n" loses the newline first so
                        // that "</p>" becomes a suffix, and it ends as "Hi"; each call removes
                        // only one occurrence at that end, so inner tags stay.
                        val body =
                            if (flashcardResult.has("body")) flashcardResult.getString("body")
                                .removeSuffix("\n")
                                .removePrefix("<p>")
                                .removeSuffix("</p>") else null
                        flashcardList.add(
                            Flashcard(
                                nId, type, parentId, parentCategory, title, body, answer = null, isFavorite = isFavorite,
                                totalFlashcards = totalFlashcards
                            )
                        )
                    }
                    "flashcard_question_answer" -> {
                        val type = FlashcardType.QUESTION_ANSWER
                        val title =
                            if (flashcardResult.has("title")) flashcardResult.getString("title") else null
                        val body =
                            if (flashcardResult.has("field_question")) flashcardResult.getString("field_question")
                                .removeSuffix("\n")
                                .removePrefix("<p>")
                                .removeSuffix("</p>") else null
                        val answer =
                            if (flashcardResult.has("field_answer")) flashcardResult.getString("field_answer")
                                .removeSuffix("\n")
                                .removePrefix("<p>")
                                .removeSuffix("</p>") else null
                        // The question text goes into body and the answer into answer, with
                        // hiddenText left null.
                        flashcardList.add(
                            Flashcard(
                                nId, type, parentId, parentCategory, title, body, null, answer, isFavorite = isFavorite,
                                totalFlashcards = totalFlashcards
                            )
                        )
                    }
                    "flashcard_hide_show" -> {
                        val type = FlashcardType.HIDE_SHOW
                        val title =
                            if (flashcardResult.has("title")) flashcardResult.getString("title") else null
                        val body =
                            if (flashcardResult.has("field_full_text")) flashcardResult.getString("field_full_text")
                                .removeSuffix("\n")
                                .removePrefix("<p>")
                                .removeSuffix("</p>")   else null
                        val hiddenText =
                            if (flashcardResult.has("field_hidden_text_export")) {
                                val hiddenTexts = mutableListOf<String>()
                                // The field holds a JSON array encoded as a string, so it is
                                // parsed a second time; a value that is not a valid array throws.
                                val jsonHiddenTexts = JSONArray(flashcardResult.getString("field_hidden_text_export"))
                                (0 until jsonHiddenTexts.length()).forEach {
                                    val value = jsonHiddenTexts.getString(it)
                                    // Unlike the body, tags and newlines are removed wherever they
                                    // occur, so "<p>a</p>\n<p>b</p>" becomes "ab".
                                    hiddenTexts.add(value
                                        .replace("<p>", "")
                                        .replace("</p>", "")
                                        .replace("\n", ""))
                                }
                                hiddenTexts
                            } else { null }
                        flashcardList.add(
                            Flashcard(
                            nId, type, parentId, parentCategory, title, body, hiddenText, null, isFavorite = isFavorite,
                            totalFlashcards = totalFlashcards
                        )
                        )
                    }
                }
            }
            // Entries of unknown type leave no trace, so the list can be shorter than the results
            // array, and it is empty when none match.
            return flashcardList
        }
    }
}
