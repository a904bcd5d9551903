/*
 * Turns a JSON array response body into a list of Flag values, one per array element, and defines
 * the type strings a flag can carry. Every JSON key is optional: a missing type or id becomes
 * null, and a missing flagged state becomes true.
 */
package pt.seldelin.medflash.data

import okhttp3.ResponseBody
import org.json.JSONArray

data class Flag(
    val type: String? = null,
    val nId: Long? = null,
    val userUid: Long? = null,
    val isFlagged: Boolean = true){
    companion object {
        /**
         * Reads the whole body into one string, which consumes it, then walks the array in order.
         * Every element must be a JSON object or org.json throws. For example
         * {"type":"flashcard","nid":"12"} gives Flag("flashcard", 12, null, true).
         */
        fun parseResponseBody(responseBody: ResponseBody): List<Flag> {
            val flags = mutableListOf<Flag>()
            val jsonArrayStr = responseBody.string()
            val jsonArray = JSONArray(jsonArrayStr)
            for (index in 0 until jsonArray.length()) {
                val jsonFlag = jsonArray.getJSONObject(index)
                val type = when {
                    jsonFlag.has("type") ->  jsonFlag.getString("type")
                    else -> null
                }
                val nId = when {
                    jsonFlag.has("nid") -> {
                        when {
                            // The id is read as text, so both numeric and string JSON values work.
                            // An empty string maps to null, and non-numeric text throws
                            // NumberFormatException.
                            jsonFlag.getString("nid").isNotEmpty() -> jsonFlag.getString("nid").toLong()
                            else -> null
                        }
                    }
                    else -> null
                }
                val uid = when {
                    jsonFlag.has("uid") -> {
                        when {
                            jsonFlag.getString("uid").isNotEmpty() -> jsonFlag.getString("uid")
                                .toLong()
                            else -> null
                        }
                    }
                    else -> null
                }
                val isFlagged = when {
                    // An absent flagged key counts as flagged, the same as the constructor
                    // default.
                    jsonFlag.has("flagged") -> jsonFlag.getBoolean("flagged")
                    else -> true
                }
                flags.add(Flag(type, nId, uid, isFlagged))
            }
            return flags
        }
    }
}
const val FLAG_TYPE_FLASHCARD = "flashcard"
const val FLAG_TYPE_QUESTION_CARD = "questioncard"
const val FLAG_TYPE_READING_CARD = "readingcard"
