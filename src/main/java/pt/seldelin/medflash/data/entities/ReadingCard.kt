/*
 * Turns a JSON array of reading cards into ReadingCard objects and defines their reading_card
 * table, where every constructor parameter, including images and the video fields, is a stored
 * column. parseResponseBody handles each array element as one card. An image entry can be an
 * object with url and alt, or a plain relative path joined to a fixed server base. Text fields
 * lose one outer paragraph wrapper, string ids become numbers, and missing flags default to false.
 */
package pt.seldelin.medflash.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import pt.seldelin.medflash.data.SlideShowImage

@Entity(
    tableName = "reading_card",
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
class ReadingCard(
    @ColumnInfo(name = "nid") val nId: Long?,
    @ColumnInfo(name = "parent_category_id") val parentCategoryId: Long?,
    val delta: Int?,
    val title: String?,
    val description: String?,
    val images: List<SlideShowImage>?,
    @ColumnInfo(name = "is_bookmarked")
    var isBookmarked: Boolean,
    @ColumnInfo(name = "is_favorite")
    var isFavorite: Boolean,
    var videoDuration: String? = null,
    var videoThumbnail: String? = null,
    var videoUrl: String? = null
) {
    // Parsing leaves this at 0, which Room treats as unset, so each inserted card gets a fresh id.
    @PrimaryKey(autoGenerate = true) var id: Long = 0

    companion object {
        /**
         * string() consumes the body and can throw IOException. Malformed JSON or a non-object
         * card element throws JSONException, and a non-numeric nid, category or delta throws
         * NumberFormatException.
         */
        @Throws(IOException::class, JSONException::class)
        fun parseResponseBody(responseBody: ResponseBody): List<ReadingCard> {
            val list: MutableList<ReadingCard> = mutableListOf()

            val rootArray = JSONArray(responseBody.string())

            for (i in 0 until rootArray.length()) {
                val readingCard = rootArray.getJSONObject(i)

                val images: List<SlideShowImage>? = if (readingCard.has("field_image")) {
                    val array = readingCard.getJSONArray("field_image")

                    val res = mutableListOf<SlideShowImage>()
                    for (i in 0 until array.length()) {

                        // optJSONObject returns null instead of throwing when the entry is a plain
                        // string, which selects the path branch below; the inner index i counts
                        // images here.
                        val imgObj = array.optJSONObject(i)
                        var imageUrl: String? = null
                        var altText: String? = null

                        // For a path entry, the alt text stays null, and the base loses its
                        // trailing slash first, so a path that starts with a slash is joined with
                        // exactly one.
                        if (imgObj != null) {
                            imageUrl = if (imgObj.has("url")) imgObj.getString("url") else null
                            altText = if (imgObj.has("alt")) imgObj.getString("alt") else null
                        } else {
                            // A plain entry is a path relative to the server
                            imageUrl = "${"https://learning-portal.example/".removeSuffix("/")}${array.optString(i)}"
                        }

                        res.add(SlideShowImage(imageUrl, altText))
                    }

                    res
                } else {
                    null
                }

                // optString returns an empty string for a missing key, so the three video fields
                // are never null after parsing.
                val video_duration: String = readingCard.optString("video_duration")
                val video_thumbnail: String = readingCard.optString("video_thumbnail")
                val video_url: String? = readingCard.optString("video_url")

                // The trailing newline goes first, then the opening and closing paragraph tags;
                // the title below is kept exactly as sent.
                val description: String? = if (readingCard.has("field_body")) {
                    readingCard.getString("field_body")
                        .removeSuffix("\n")
                        .removePrefix("<p>")
                        .removeSuffix("</p>")
                } else {
                    null
                }

                val nId: Long? = if (readingCard.has("nid")) {
                    val nid = readingCard.getString("nid")
                    if (nid.isNotEmpty()) nid.toLong() else null
                } else {
                    null
                }

                val parentCategoryId: Long? = if (readingCard.has("field_learning_module_category")) {
                    val field_learning_module_category =
                        readingCard.getString("field_learning_module_category")
                    if (field_learning_module_category.isNotEmpty()) field_learning_module_category.toLong() else null
                } else {
                    null
                }

                // An empty delta string gives null, like nid and the module id.
                val delta: Int? = if (readingCard.has("delta")) {
                    val delta = readingCard.getString("delta")
                    if (delta.isNotEmpty()) delta.toInt() else null
                } else {
                    null
                }

                val title: String? = if (readingCard.has("field_title")) readingCard.getString("field_title") else null

                // The bookmark flag is read from the read key, so a card the server marks as read
                // is stored as bookmarked.
                val isBookmarked: Boolean = if (readingCard.has("read")) readingCard.getBoolean("read") else false

                val isFavorite: Boolean = if (readingCard.has("favorite")) readingCard.getBoolean("favorite") else false

                val readingCardItem = ReadingCard(
                    nId,
                    parentCategoryId,
                    delta,
                    title,
                    description,
                    images,
                    isBookmarked,
                    isFavorite,
                    video_duration,
                    video_thumbnail,
                    video_url
                )

                list += readingCardItem
            }

            return list
        }
    }
}
