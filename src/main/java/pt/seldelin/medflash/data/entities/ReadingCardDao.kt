/*
 * Room queries for the reading_card table: reads for one module or the whole table, a bulk insert,
 * deletes, and single-column updates of the favorite and bookmark flags keyed by nid.
 */
package pt.seldelin.medflash.data.entities

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query

@Dao
interface ReadingCardDao {
    @Query("SELECT * FROM reading_card WHERE parent_category_id=:parentCategoryId")
    suspend fun getCards(parentCategoryId: Long): List<ReadingCard>

    /**
     * Not suspend: Room runs the query off the caller's thread while the LiveData is observed, and
     * emits a new list whenever reading_card changes.
     */
    @Query("SELECT * FROM reading_card")
    fun getAll(): LiveData<List<ReadingCard>>

    @Insert(onConflict = REPLACE)
    suspend fun insert(list: List<ReadingCard>)

    @Query("DELETE FROM reading_card")
    suspend fun deleteAll()

    @Query("DELETE FROM reading_card WHERE parent_category_id=:learningModuleTId")
    suspend fun deleteCategory(learningModuleTId: Long)

    @Query("UPDATE reading_card SET is_favorite=:isFavorite WHERE nid=:readingCardNId")
    suspend fun updateFavorite(readingCardNId: Long, isFavorite: Boolean)

    /**
     * Blocking rather than suspend, so it runs on whichever thread calls it.
     */
    @Query("UPDATE reading_card SET is_bookmarked=:isBookmarked WHERE nid=:readingCardNId")
    fun setBookmarked(readingCardNId: Long, isBookmarked: Boolean)
}
