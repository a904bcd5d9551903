// Stands in for the app's web server (the learning backend behind MedFlashService's base URL):
// its content and the per-user records it keeps. Used by MedFlashServer.
package pt.seldelin.medflash.server

import java.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject

const val READING_TIME = "field_readingcard_time"
val FLASHCARD_ANSWERS = listOf("field_flashcard_response_correct", "field_flashcard_response_repeat", "field_flashcard_response_wrong")
val QUESTION_ANSWERS = listOf("field_questioncard_response_corr", "field_questioncard_response_wron")

/**
 * The server's content, read from content.json: learning modules on four levels, the cards,
 * universities, sponsors, products, SKUs and the register schema. The lists may be changed by a
 * test; [modifiedAt] is what the If-Modified-Since probe compares against.
 */
class Content(private val source: JSONObject) {
    private fun objects(key: String): MutableList<JSONObject> =
        source.getJSONArray(key).let { array -> MutableList(array.length()) { array.getJSONObject(it) } }

    val modules = objects("modules")
    val flashcards = objects("flashcards")
    val readingCards = objects("readingCards")
    val videoCards = objects("videoCards")
    val questionCards = objects("questionCards")
    val universities = objects("universities")
    val sponsors = objects("sponsors")
    val products = objects("products")
    val skus = objects("skus")
    val registerSchema: JSONObject = source.getJSONObject("registerSchema")

    /** Epoch milliseconds of the last content change. */
    var modifiedAt = System.currentTimeMillis()

    fun module(tid: Long): JSONObject? = modules.firstOrNull { it.getString("tid").toLongOrNull() == tid }

    /** The module itself, then its parent, up to its level-1 course. Empty for an unknown tid. */
    fun lineage(tid: Long): List<Long> =
        generateSequence(module(tid)) { module(it.optString("parent_target_id").toLongOrNull() ?: 0) }
            .map { it.getString("tid").toLong() }.toList()

    fun isUnder(tid: Long, ancestor: Long) = ancestor in lineage(tid)

    /** The university itself and its ancestors, as tids. */
    fun universityLineage(tid: String): List<String> =
        generateSequence(universities.firstOrNull { it.getString("tid") == tid }) { u ->
            universities.firstOrNull { it.getString("tid") == u.optString("parent_target_id") }
        }.map { it.getString("tid") }.toList()

    /** "flashcard", "questioncard" or "readingcard" (reading and video cards), the flag list's types. */
    fun cardKind(nid: Long): String? = when {
        flashcards.any { it.nid() == nid } -> "flashcard"
        questionCards.any { it.nid() == nid } -> "questioncard"
        (readingCards + videoCards).any { it.nid() == nid } -> "readingcard"
        else -> null
    }

    fun questionCard(nid: Long) = questionCards.firstOrNull { it.nid() == nid }
}

fun JSONObject.nid(): Long? = optString("nid").toLongOrNull()

fun JSONObject.category(): Long = optString("field_learning_module_category").toLongOrNull() ?: 0

/** A JSON copy, so served objects never alias the content. */
fun JSONObject.copy() = JSONObject(toString())

fun JSONArray.strings(): List<String> = List(length()) { getString(it) }

/** One registered user: every field it registered with (pass aside) and what it posted since. */
class ServerUser(val uid: Long, val name: String, val mail: String, var pass: String, val fields: JSONObject) {
    val role: Int get() = targetId("field_profession")
    val areaOfExpertise: Int get() = targetId("field_area_of_expertise")
    val appTokens = mutableListOf<String>()
    /** Card answers and reading times, as posted to /node (type user_responses). */
    val answers = mutableListOf<Answer>()
    val readingTimes get() = answers.filter { it.type == READING_TIME }
    val flags = linkedSetOf<FlagRecord>()
    val feedback = mutableListOf<Feedback>()
    val orders = mutableListOf<Order>()
    val cartItems = mutableListOf<CartItem>()
    var passwordResetRequests = 0
    /** Epoch milliseconds of the last order, which changes this user's module access. */
    var accessChangedAt = 0L

    private fun targetId(key: String) = fields.optJSONArray(key)?.optJSONObject(0)?.optInt("target_id", -1) ?: -1
}

/** [type] is the answer field (e.g. field_flashcard_response_correct); [value] is 1 or the seconds read. */
data class Answer(val cardNid: Long, val moduleTid: Long, val type: String, val value: Int, val answerId: Long?, val day: LocalDate)

/** [entityType] is "node" or "taxonomy_term"; [flagId] favorite, read, favorite_learning_module or read_learning_module. */
data class FlagRecord(val entityType: String, val flagId: String, val entityId: Long)

data class Feedback(val title: String, val text: String, val cardNid: Long?)

/** [expiresAt] in epoch seconds; [moduleTids] are the modules its SKUs unlock, with their descendants. */
data class Order(val orderId: String, val platform: String, val skus: List<String>, val expiresAt: Long, val moduleTids: List<Long>)

data class CartItem(val entityType: String, val entityId: String, val quantity: Int)

class Session(val user: ServerUser, val csrfToken: String, val logoutToken: String)
