/*
 * Turns a JSON array of learning-module records into rows for the learning_module table.
 * parseResponseBody walks the array in order and maps each object's keys onto constructor fields.
 * An absent key becomes null, false or an empty list. The modules form a tree through tId,
 * parentTargetId and level, which LearningModuleDao queries level by level. The unique index on
 * tId lets a module that arrives again replace its earlier row when the list is inserted.
 */
package pt.seldelin.medflash.data.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import okhttp3.ResponseBody
import org.json.JSONArray
import pt.seldelin.medflash.data.UserRole

/**
 * tId is the module's identity in the received data; the unique index is what REPLACE conflicts
 * resolve on, because the local id differs for every row.
 */
@Entity(tableName = "learning_module", indices = [Index(value = ["tId"], unique = true)])
data class LearningModule(
    val name: String? = null,
    val tId: Long? = null,
    val parentTargetId: Long? = null,
    val level: Int? = null,
    val iconUrl: String? = null,
    var sponsorLogoUrl: String? = null,
    val childDisplayMode: String? = null,
    val relevance: String? = null,
    val delta: Int? = null,
    val roles: List<UserRole> = emptyList(),
    val isAvailable: Boolean = false,
    val isFavorite: Boolean = false,
    val isBookmarked: Boolean = false,
    val hasVideoBelowTree: Boolean = false,
    val videoNid: Long? = null,
    val videoDuration: String? = null,
    val videoThumbnail: String? = null,
    val videoUrl: String? = null,
) {

    /**
     * Declared outside the constructor, so id takes no part in the data class's equals, hashCode
     * or copy; the value 0 lets Room generate it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    companion object {

        /**
         * The parser copies field_display_mode verbatim, so childDisplayMode can hold a string
         * that matches none of these four.
         */
        const val CHILD_DISPLAY_ITEM_WITHOUT_CHILDREN = "Item without children"
        const val CHILD_DISPLAY_HEADED_LIST = "Headed list"
        const val CHILD_DISPLAY_COMPACT_LIST = "Compact list"
        const val CHILD_DISPLAY_MOSAIC = "Mosaic display"

        /**
         * string() reads the whole body at once. JSONArray throws a JSONException if the text is
         * not a top-level array. Any exception in one element aborts the whole parse, so no
         * partial list is returned.
         */
        fun parseResponseBody(responseBody: ResponseBody): List<LearningModule> {

            val learningModules = mutableListOf<LearningModule>()

            val responseJsonArray = JSONArray(responseBody.string())

            for (i in 0 until responseJsonArray.length()) {

                val jsonObject = responseJsonArray.getJSONObject(i)

                val name = if (jsonObject.has("name")) {
                    jsonObject.getString("name")
                } else {
                    null
                }

                // Numbers are read through getString so that both 42 and "42" give 42L. An empty
                // string gives null. Non-numeric text throws NumberFormatException.
                val tId = if (jsonObject.has("tid")) {
                    if (jsonObject.getString("tid").isNotEmpty())
                        jsonObject.getString("tid").toLong()
                    else
                        null
                } else {
                    null
                }

                val parentTargetId = if (jsonObject.has("parent_target_id")) {
                    if (jsonObject.getString("parent_target_id").isNotEmpty())
                        jsonObject.getString("parent_target_id").toLong()
                    else
                        null
                } else {
                    null
                }

                val level = if (jsonObject.has("depth_level")) {
                    if (jsonObject.getString("depth_level").isNotEmpty())
                        jsonObject.getString("depth_level").toInt()
                    else
                        null
                } else {
                    null
                }

                // The icon path is appended to a fixed base; a present but empty field_icon still
                // yields a non-null URL.
                val iconUrl = if (jsonObject.has("field_icon")) {
                    "https://learning.example/".removeSuffix("rest/") + jsonObject.getString("field_icon")
                } else {
                    null
                }

                // A JSON null read with getString comes back as the text "null", so that text is
                // excluded here as well as the empty string.
                val sponsorLogoUrl = if (jsonObject.has("sponsor_logo") &&
                    jsonObject.getString("sponsor_logo") != "null") {
                    if (jsonObject.getString("sponsor_logo").isNotEmpty())
                        jsonObject.getString("sponsor_logo")
                    else
                        null
                } else {
                    null
                }

                val childDisplayMode = if (jsonObject.has("field_display_mode")) {
                    jsonObject.getString("field_display_mode")
                } else {
                    null
                }

                val relevance = if (jsonObject.has("field_subtitle")) {
                    jsonObject.getString("field_subtitle")
                } else {
                    null
                }

                // weight is stored in the delta field.
                val weight = if (jsonObject.has("weight")) {
                    if (jsonObject.getString("weight").isNotEmpty())
                        jsonObject.getString("weight").toInt()
                    else
                        null
                } else {
                    null
                }

                // Entries that UserRole.valueOf maps to null or UNKNOWN are dropped, so three
                // codes can yield fewer than three roles. A non-integer entry makes getInt throw.
                val roles = if (jsonObject.has("field_profession")) {
                    val roles = mutableListOf<UserRole>()
                    val rolesJsonArray = jsonObject.getJSONArray("field_profession")
                    for (j in 0 until rolesJsonArray.length()) {
                        val role = UserRole.valueOf(rolesJsonArray.getInt(j))
                        if (role != null && role != UserRole.UNKNOWN) {
                            roles.add(role)
                        }
                    }
                    roles
                } else {
                    emptyList<UserRole>()
                }

                // field_free "Yes" wins outright; otherwise user_access must be "1". With
                // field_free "No" and user_access "1" the result is true. With field_free absent,
                // the result is false whatever user_access holds.
                val isAvailable = if (jsonObject.has("field_free")) {
                    if (jsonObject.getString("field_free") == "Yes") {
                        true
                    } else if (jsonObject.has("user_access")) {
                        jsonObject.getString("user_access") == "1"
                    } else {
                        false
                    }
                } else {
                    false
                }

                // getBoolean accepts true/false or the strings "true"/"false"; anything else
                // throws.
                val isFavorite = if (jsonObject.has("favorite")) {
                    jsonObject.getBoolean("favorite")
                } else {
                    false
                }

                // The "read" flag is what fills isBookmarked.
                val isBookmarked = if (jsonObject.has("read")) {
                    jsonObject.getBoolean("read")
                } else {
                    false
                }

                val hasVideoBelowTree = if (jsonObject.has("video_bellow_tree")) {
                    jsonObject.getString("video_bellow_tree") == "1"
                } else {
                    false
                }

                // optJSONObject gives null when "video" is not an object, for example a JSON null;
                // all four video fields are then null. When "video" is an object, video_nid and
                // video_duration must be present, or getLong and getString throw.
                val videoJsonObject = if (jsonObject.has("video")) {
                    jsonObject.optJSONObject("video")
                } else {
                    null
                }
                val videoNid = videoJsonObject?.getLong("video_nid")

                val videoDuration = videoJsonObject?.getString("video_duration")

                // The trailing slash is stripped from the base, so thumbnail_url is joined as sent
                // and needs its own leading slash.
                val videoThumbnail = videoJsonObject?.getString("thumbnail_url")
                    ?.let {
                        "https://learning.example/".removeSuffix("/") + it
                    }

                // The video file shares the thumbnail's path, without the image extension
                val videoUrl = videoThumbnail
                    ?.removeSuffix(".png")

                learningModules.add(
                    LearningModule(
                    name = name,
                    tId = tId,
                    parentTargetId = parentTargetId,
                    level = level,
                    iconUrl = iconUrl,
                    sponsorLogoUrl = sponsorLogoUrl,
                    childDisplayMode = childDisplayMode,
                    relevance = relevance,
                    delta = weight,
                    roles = roles,
                    isAvailable = isAvailable,
                    isFavorite = isFavorite,
                    isBookmarked = isBookmarked,
                    hasVideoBelowTree = hasVideoBelowTree,
                    videoNid = videoNid,
                    videoDuration = videoDuration,
                    videoThumbnail = videoThumbnail,
                    videoUrl = videoUrl,
                    )
                )
            }

            return learningModules
        }
    }
}
