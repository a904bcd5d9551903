/*
 * Keeps a local database copy of the learning modules in step with the server and serves it to
 * callers. fetchAll can first send a conditional request with the stored last-modified time;
 * unless that ends the call, it pages through levels 1 to 4, replaces every row and stores a new
 * timestamp. The read methods run DAO queries on the IO dispatcher. The flag setters enqueue a
 * WorkManager job for the server and update the local row in a detached coroutine. One shared
 * instance is built through getInstance.
 */
package pt.seldelin.medflash.data.entities

import androidx.work.WorkManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.network.MedFlashService
import pt.seldelin.medflash.workers.WorkHelper

class LearningModuleRepository(private val learningModuleDao: LearningModuleDao,
                               private val medFlashService: MedFlashService,
                               private val medFlashPreferences: MedFlashPreferences,
                               private val workManager: WorkManager) {

    /**
     * Returns null both after a refresh and when nothing was refreshed; a NetworkException comes
     * back only when a page request fails.
     */
    suspend fun fetchAll(force: Boolean = false): NetworkException? {
        // Unless forced, ask the server whether the learning modules changed since the last update
        val lastModifiedDate = this.medFlashPreferences.lastModifiedLearningModules
        if (!force && lastModifiedDate != null) {
            // Transform date to HTTP format
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
            // With the GMT zone, the trailing z prints "GMT".
            format.timeZone = TimeZone.getTimeZone("GMT")
            val httpDate = format.format(lastModifiedDate.time)
            val response = this.medFlashService.api
                .getLearningModulesModified(httpDate)
                .await()

            // A failed check ends the call without refreshing and without reporting an error.
            if (!response.isSuccessful) {
                return null
            }

            // If it responded with 304, means the learning modules weren't modified
            if (response.raw().networkResponse()?.code() == 304) {
                // The status is read from the raw network response, because OkHttp may hand back a
                // cached body on top. A 304 there means the stored modules and timestamp are kept.
                return null
            }
        }
        // Taken before the pages are read, and stored only once they all are, so a failed page
        // leaves the next start to load everything again.
        val lastModified = Calendar.getInstance(TimeZone.getTimeZone("GMT"))

        // Get all learning modules, level by level
        val learningModules = mutableListOf<LearningModule>()
        // Every level starts again at page 0.
        for (level in 1L..4L){
            var currentPage = 0
            while (true) {
                val response = this.medFlashService.api
                    .getLearningModules(level, currentPage)
                    .await()

                if (!response.isSuccessful) {
                    // Returning here leaves the database and the stored timestamp untouched,
                    // because both are written only after every level is read.
                    return NetworkException(response.code(),
                        response.errorBody()?.string(),
                        "Falha ao atualizar os módulos")
                }

                val newLearningModules = LearningModule.parseResponseBody(response.body()!!)
                learningModules.addAll(newLearningModules)

                // Keep making requests until we get an empty array.
                if (newLearningModules.isEmpty()) {
                    // For example, pages 0 and 1 with items and an empty page 2 make three
                    // requests for that level.
                    break
                }

                currentPage++
            }
        }

        // Refresh database
        this.learningModuleDao.deleteAll()
        // After the delete, the table holds exactly the modules from this fetch, so modules no
        // longer on the server disappear.
        this.learningModuleDao.insert(learningModules)
        this.medFlashPreferences.lastModifiedLearningModules = lastModified
        return null
    }

    suspend fun getLearningModule(tId: Long): LearningModule? {
        // withContext moves the DAO call off the caller's thread and suspends until the query
        // returns.
        return withContext(Dispatchers.IO) {
            learningModuleDao.get(tId)
        }
    }

    suspend fun getLearningModulesLevel1(): List<LearningModule> {
        return withContext(Dispatchers.IO) {
            learningModuleDao.getLearningModulesLevel1()
        }
    }

    suspend fun getLearningModulesLevel2(parentTargetId: Long): List<LearningModule> {
        return withContext(Dispatchers.IO) {
            learningModuleDao.getLearningModulesLevel2(parentTargetId)
        }
    }

    suspend fun getLearningModulesLevel3(parentTargetId: Long): List<LearningModule> {
        return withContext(Dispatchers.IO) {
            learningModuleDao.getLearningModulesLevel3(parentTargetId)
        }
    }

    suspend fun getLearningModulesLevel4(parentTargetId: Long): List<LearningModule> {
        return withContext(Dispatchers.IO) {
            learningModuleDao.getLearningModulesLevel4(parentTargetId)
        }
    }

    /**
     * Needs a logged-in user, or user!! throws. The local update is launched and not awaited, so
     * the method returns before the row changes.
     */
    fun setFavorite(learningModuleTId: Long, isFavorite: Boolean) {
        val flagWorker = WorkHelper.getFlagWorker(
            learningModuleTId,
            "entity_type_taxonomy",
            "favorite",
            isFavorite,
            this.medFlashPreferences.user!!.uid
        )

        // Cue worker
        this.workManager.enqueue(flagWorker)

        // Change on db
        CoroutineScope(Dispatchers.IO).launch {
            this@LearningModuleRepository.learningModuleDao.updateFavorite(learningModuleTId, isFavorite)
        }
    }

    /**
     * Works like setFavorite, but sends the "bookmark" flag.
     */
    fun setBookmarked(learningModuleTId: Long, isBookmarked: Boolean) {
        val flagWorker = WorkHelper.getFlagWorker(
            learningModuleTId,
            "entity_type_taxonomy",
            "bookmark",
            isBookmarked,
            this.medFlashPreferences.user!!.uid
        )

        // Cue worker
        this.workManager.enqueue(flagWorker)

        // Change on db
        CoroutineScope(Dispatchers.IO).launch {
            this@LearningModuleRepository.learningModuleDao.updateBookmarked(learningModuleTId, isBookmarked)
        }
    }

    companion object {
        /**
         * Volatile lets a thread see an instance that another thread has just stored.
         */
        @Volatile private var instance: LearningModuleRepository? = null

        fun getInstance(learningModuleDao: LearningModuleDao,
                        medFlashService: MedFlashService,
                        medFlashPreferences: MedFlashPreferences,
                        workManager: WorkManager) =
            instance ?: synchronized(this) {
                // The second null check under the lock stops two threads from each building an
                // instance. Later calls ignore their arguments and return the first instance.
                instance ?: LearningModuleRepository(learningModuleDao, medFlashService, medFlashPreferences, workManager)
                    .also { instance = it }
            }
    }

}
