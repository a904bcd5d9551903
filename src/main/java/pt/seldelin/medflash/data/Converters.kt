package pt.seldelin.medflash.data

import androidx.room.TypeConverter
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

/**
 * Room converters; each write function must produce exactly the format its read pair parses.
 */
class Converters {
    /**
     * Serialize FlashcardType to Json.
     * @param[flashcardType] FlashcardType.
     * @return [String] Json that represents FlashcardType.
     */
    @TypeConverter
    fun flashCardTypeToJson(flashcardType: FlashcardType): String {
        // Stored as an object holding the enum name, so renaming a FlashcardType constant breaks
        // reading rows already stored.
        val jsonFlashcardType = JSONObject()
        jsonFlashcardType.put("flashcardType", flashcardType.name)
        return jsonFlashcardType.toString()
    }

    /**
     * Deserialize FlashcardType from Json.
     * @param[json] Json that represents FlashcardType.
     * @return [FlashcardType] FlashcardType.
     */
    @TypeConverter
    fun jsonToFlashcardType(json: String): FlashcardType {
        val jsonFlashcardType = JSONObject(json)
        val flashcardType = jsonFlashcardType.getString("flashcardType")
        // valueOf throws IllegalArgumentException for a name no longer in the enum; getString
        // throws JSONException if the key is missing.
        return FlashcardType.valueOf(flashcardType)
    }

    /**
     * Serialize a list of strings to Json.
     * @param[stringList] String list.
     * @return [String] Json that represents a list of strings.
     */
    @TypeConverter
    fun stringListToJson(stringList: List<String>?): String? {
        // A null list stays null, while an empty list becomes "[]", so the two remain distinct
        // after a round trip.
        return if (stringList != null) {
            JSONArray().also {
                for (s in stringList) it.put(s)
            }.toString()
        } else null
    }

    /**
     * Deserialize a list of strings from Json.
     * @param[json] Json that represents a list of strings.
     * @return [String] String list.
     */
    @TypeConverter
    fun jsonToStringList(json: String?): List<String>? {
        return if (json != null) {
            ArrayList<String>().also {
                // Malformed text makes JSONArray throw JSONException rather than return an empty
                // list.
                val stringList = JSONArray(json)
                for (i in 0 until stringList.length()) {
                    val text = stringList.getString(i)
                    it.add(text)
                }
            }
        } else null
    }

    /**
     * Serialize a list of SlideShowImage to Json.
     * @param[slideShowImages] SlideShowImage list.
     * @return [String] Json that represents a list of SlideShowImage.
     */
    @TypeConverter
    fun slideShowListToJson(slideShowImages: List<SlideShowImage>?): String? {
        return if (slideShowImages != null) {
            JSONArray().also {
                for (slideShowImage in slideShowImages) it.put(
                    JSONObject().apply {
                        // put drops a key whose value is null; on read, optString returns an empty
                        // string for it.
                        put("imageUrl", slideShowImage.imageUrl)
                        put("description", slideShowImage.description)
                    }
                )
            }.toString()
        } else null
    }

    /**
     * Deserialize a list of SlideShowImage from Json.
     * @param[json] Json that represents a list of SlideShowImage.
     * @return [SlideShowImage] SlideShowImage list.
     */
    @TypeConverter
    fun jsonToSlideShowList(json: String?): List<SlideShowImage>? {
        return if (json != null) {
            ArrayList<SlideShowImage>().also {
                val slideShowImages = JSONArray(json)
                for (i in 0 until slideShowImages.length()) {
                    val slideShowImage = slideShowImages.getJSONObject(i)
                    it.add(SlideShowImage(
                        slideShowImage.optString("imageUrl"),
                        slideShowImage.optString("description")
                    ))
                }
            }
        } else null
    }

    /**
     * Serialize Calendar to Long.
     * @param[calendar] Calendar.
     * @return [Long] Long that represents Calendar.
     */
    @TypeConverter
    fun calendarToLong(calendar: Calendar?): Long? {
        // Only the instant in epoch milliseconds is kept; the time zone and locale of the calendar
        // are not stored.
        return calendar?.timeInMillis
    }

    /**
     * Deserialize Calendar from Long.
     * @param[value] Long that represents a Calendar date.
     * @return [Calendar] Calendar.
     */
    @TypeConverter
    fun longToCalendar(value: Long?): Calendar? {
        // The restored calendar uses the device's default zone, so the same instant may fall on a
        // different field date elsewhere.
        return if(value != null) Calendar.getInstance().also {
            it.timeInMillis = value
        } else null
    }

    /**
     * Serialize a list of QuestionCardAnswer to Json.
     * @param[questionCardAnswerList] QuestionCardAnswer list.
     * @return [String] Json that represents a list of QuestionCardAnswer.
     */
    @TypeConverter
    fun questionCardAnswerListToJson(questionCardAnswerList: List<QuestionCardAnswer>?): String? {
        return if (questionCardAnswerList != null) {
            JSONArray().also {
                for (questionCardAnswer in questionCardAnswerList) it.put(
                    JSONObject().apply {
                        // The key is "id" while the property is answerId; the reader must keep
                        // using "id".
                        put("id", questionCardAnswer.answerId)
                        put("answer", questionCardAnswer.answer)
                        put("isCorrect", questionCardAnswer.isCorrect)
                        put("totalAnswerCount", questionCardAnswer.totalAnswerCount)
                        put("answerCount", questionCardAnswer.answerCount)
                    }
                )
            }.toString()
        } else null
    }

    /**
     * Deserialize a list of QuestionCardAnswer from Json.
     * @param[json] Json that represents a list of QuestionCardAnswer.
     * @return [QuestionCardAnswer] QuestionCardAnswer list.
     */
    @TypeConverter
    fun jsonToQuestionCardAnswerList(json: String?): List<QuestionCardAnswer>? {
        return if (json != null) {
            ArrayList<QuestionCardAnswer>().also {
                val questionCardAnswers = JSONArray(json)
                for (i in 0 until questionCardAnswers.length()) {
                    val questionCardAnswer = questionCardAnswers.getJSONObject(i)
                    // Unlike the slide show reader, these getters throw when a key is missing, so
                    // one bad entry fails the whole list.
                    it.add(
                        QuestionCardAnswer(
                        questionCardAnswer.getLong("id"),
                        questionCardAnswer.getString("answer"),
                        questionCardAnswer.getBoolean("isCorrect"),
                        questionCardAnswer.getInt("totalAnswerCount"),
                        questionCardAnswer.getInt("answerCount")
                    ))
                }
            }
        } else null
    }

    /**
     * Serialize a list of UserRole to Json.
     * @param[userRoles] UserRole list.
     * @return [String] Json that represents a list of UserRole.
     */
    @TypeConverter
    fun userRoleListToJson(userRoles: List<UserRole>?): String? {
        return if (userRoles != null) {
            JSONArray().also {
                // Roles are stored by enum name; renaming a UserRole constant makes valueOf throw
                // when stored rows are read.
                for (userRole in userRoles) it.put(userRole.name)
            }.toString()
        } else null
    }

    /**
     * Deserialize a list of UserRole from Json.
     * @param[json] Json that represents a list of UserRole.
     * @return [UserRole] UserRole list.
     */
    @TypeConverter
    fun jsonToUserRole(json: String?): List<UserRole>? {
        return if (json != null) {
            ArrayList<UserRole>().also {
                val userRoles = JSONArray(json)
                for (i in 0 until userRoles.length()) {
                    val userRole = userRoles.getString(i)
                    it.add(UserRole.valueOf(userRole))
                }
            }
        } else null
    }
}
