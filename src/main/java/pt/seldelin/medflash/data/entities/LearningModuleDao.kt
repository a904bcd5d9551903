/*
 * A Room DAO for the learning_module table. It reads the module tree one depth at a time: the
 * level 1 roots, then the children at levels 2 to 4, selected by parent tId. It also sets the
 * favorite or bookmark flag of a single module and replaces or clears rows. Every lookup is keyed
 * on tId, never on the local id.
 */
package pt.seldelin.medflash.data.entities

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LearningModuleDao {

    /**
     * Rows with a null level, or a level above 4, match none of these level queries.
     */
    @Query("SELECT * FROM learning_module WHERE level = 1")
    suspend fun getLearningModulesLevel1(): List<LearningModule>

    @Query("SELECT * FROM learning_module WHERE parentTargetId = :parentTargetId AND level = 2")
    suspend fun getLearningModulesLevel2(parentTargetId: Long): List<LearningModule>

    @Query("SELECT * FROM learning_module WHERE parentTargetId = :parentTargetId AND level = 3")
    suspend fun getLearningModulesLevel3(parentTargetId: Long): List<LearningModule>

    @Query("SELECT * FROM learning_module WHERE parentTargetId = :parentTargetId AND level = 4")
    suspend fun getLearningModulesLevel4(parentTargetId: Long): List<LearningModule>

    /**
     * tId is unique, so at most one row matches.
     */
    @Query("SELECT * FROM learning_module WHERE tId = :tId LIMIT 1")
    suspend fun get(tId: Long): LearningModule?

    @Query("SELECT * FROM learning_module")
    suspend fun getAll(): List<LearningModule>

    /**
     * When no row has this tId, the update changes nothing and raises no error.
     */
    @Query("UPDATE learning_module SET isFavorite = :isFavorite WHERE tId = :learningModuleTId")
    suspend fun updateFavorite(learningModuleTId: Long, isFavorite: Boolean)

    @Query("UPDATE learning_module SET isBookmarked = :isBookmarked WHERE tId = :learningModuleTId")
    suspend fun updateBookmarked(learningModuleTId: Long, isBookmarked: Boolean)

    /**
     * Parsed modules carry id 0, so REPLACE conflicts are keyed on the unique tId: a module sent twice
     * replaces its earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(learningModules: List<LearningModule>)

    /**
     * This also removes the favorite and bookmark flags that were set through the update methods.
     */
    @Query("DELETE FROM learning_module")
    suspend fun deleteAll()

}
