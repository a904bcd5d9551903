/*
 * Room queries for the question_card table: lookups by nid or by a set of module ids, a bulk
 * insert, deletes, and a favorite toggle that writes only is_favorite.
 */
package pt.seldelin.medflash.data.entities

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query

@Dao
interface QuestionCardDao {
    @Query("SELECT * FROM question_card WHERE nid=:questionCardNId")
    suspend fun get(questionCardNId: Long): QuestionCard

    /**
     * Matches cards of any listed module; an empty array matches nothing.
     */
    @Query("SELECT * FROM question_card WHERE parent_category_id IN (:categoryIds)")
    suspend fun getCategory(categoryIds: LongArray): List<QuestionCard>

    @Insert(onConflict = REPLACE)
    suspend fun insert(list: List<QuestionCard>)

    @Query("DELETE FROM question_card")
    suspend fun deleteAll()

    @Query("DELETE FROM question_card WHERE parent_category_id=:learningModuleTId")
    suspend fun deleteCategory(learningModuleTId: Long)

    @Query("UPDATE question_card SET is_favorite=:isFavorite WHERE nid=:questionCardNId")
    suspend fun updateFavorite(questionCardNId: Long, isFavorite: Boolean)
}
