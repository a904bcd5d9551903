/*
 * Room access to the statistic table: bulk insert, clearing the table, and lookup by tId.
 */
package pt.seldelin.medflash.data.entities

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StatisticDao {
    /**
     * REPLACE only acts on a primary-key clash on id. Rows with id 0 get fresh ids instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(statistics: List<Statistic>)

    @Query("DELETE FROM statistic")
    suspend fun deleteAll()

    @Query("SELECT * FROM statistic WHERE statistic.tId=:learningModuleTId")
    suspend fun get(learningModuleTId: Long) : List<Statistic>
}
