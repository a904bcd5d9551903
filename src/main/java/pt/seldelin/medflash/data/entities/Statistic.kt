/*
 * A Room entity holding one row of study statistics per day and tId: response counts for
 * flashcards and question cards, plus reading-card times. Its companion parser turns a server JSON
 * array into these rows. Missing keys become null or 0, so every parsed row can be stored.
 */
package pt.seldelin.medflash.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import okhttp3.ResponseBody
import org.json.JSONArray
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Entity
data class Statistic(
        val tId: Long? = null,
        val day: Calendar? = null,
        val flashcardResponsesCorrect: Int,
        val flashcardResponsesWrong: Int,
        val flashcardResponsesRepeat: Int,
        val questionCardResponsesCorrect: Int,
        val questionCardResponsesWrong: Int,
        val readingCardTime: Int,
        val readingCardAverageTime: Int
) {
    /**
     * Declared outside the constructor, so Room assigns it on insert and the data-class equals,
     * hashCode and copy ignore it. At 0 it counts as unset for auto-generation.
     */
    @PrimaryKey(autoGenerate = true) var id: Long = 0

    companion object {
        fun parseResponseBody(responseBody: ResponseBody): List<Statistic> {
            val statistics : MutableList<Statistic> = ArrayList()
            // Reads the whole body as a string, which OkHttp allows only once. A body that is not
            // a JSON array makes JSONArray throw.
            val jsonArray = JSONArray(responseBody.string())
            val numStatistics = jsonArray.length()
            for (i in 0 until numStatistics) {
                val jsonObject = jsonArray.getJSONObject(i)
                // A missing tid gives null, and such a row never matches the DAO's tId query.
                val tId = if (jsonObject.has("tid")) jsonObject.getLong("tid") else null
                var day : Calendar? = null
                if (jsonObject.has("day")) {
                    // Starts at the current instant and is overwritten with the parsed date at
                    // local midnight. If parse yields null, day keeps the current instant.
                    day = Calendar.getInstance()
                    val dayString = jsonObject.getString("day")
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    val date = format.parse(dayString)
                    if (date != null)
                        day.time = date
                }
                // Each counter defaults to 0 when its key is absent.
                val flashcardResponseCorrect = if (jsonObject.has("field_flashcard_response_correct")) jsonObject.getInt("field_flashcard_response_correct") else 0
                val flashcardResponseRepeat = if (jsonObject.has("field_flashcard_response_repeat")) jsonObject.getInt("field_flashcard_response_repeat") else 0
                val flashcardResponseWrong = if (jsonObject.has("field_flashcard_response_wrong")) jsonObject.getInt("field_flashcard_response_wrong") else 0
                val questionCardResponseCorrect = if (jsonObject.has("field_questioncard_response_corr")) jsonObject.getInt("field_questioncard_response_corr") else 0
                val questionCardResponseWrong = if (jsonObject.has("field_questioncard_response_wron")) jsonObject.getInt("field_questioncard_response_wron") else 0
                // The server value is read as a double and truncated toward zero, so 12.9 is
                // stored as 12.
                val readingCardTime = if (jsonObject.has("field_readingcard_time")) jsonObject.getDouble("field_readingcard_time").toInt() else 0
                val readingCardTimeAvg = if (jsonObject.has("field_readingcard_time_avg")) jsonObject.getDouble("field_readingcard_time_avg").toInt() else 0
                // Arguments follow the constructor order: wrong comes before repeat, though they
                // are parsed in the opposite order.
                statistics.add(Statistic(tId, day, flashcardResponseCorrect, flashcardResponseWrong, flashcardResponseRepeat,
                        questionCardResponseCorrect, questionCardResponseWrong, readingCardTime, readingCardTimeAvg))
            }
            return statistics
        }
    }
}
