/*
 * Room access for Flashcard rows: bulk insert, deleting all rows or one parent's rows, lookup by
 * module ids and a favourite toggle, all as suspend calls.
 */
package pt.seldelin.medflash.data.entities

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.Query

@Dao
interface FlashcardDao {
    @Insert(onConflict = IGNORE)
    suspend fun insert(flashcardList: List<Flashcard>)

    @Query("DELETE FROM Flashcard")
    suspend fun deleteAll()

    @Query("DELETE FROM Flashcard WHERE parentLearningModuleId = :learningModuleTId OR parentCategoryId = :learningModuleTId")
    suspend fun deleteCategory(learningModuleTId: Long)

    @Query("SELECT * FROM Flashcard WHERE parentLearningModuleId IN (:subCategoryIds) ORDER BY parentLearningModuleId ASC")
    suspend fun get(subCategoryIds: LongArray): List<Flashcard>

    /**
     * Matches on nId rather than the primary key, so every stored row that shares that nId is
     * changed.
     */
    @Query("UPDATE Flashcard SET isFavorite = :isFavorite WHERE nId = :flashcardNId")
    suspend fun updateFavorite(flashcardNId: Long, isFavorite: Boolean)
}
