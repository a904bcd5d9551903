/*
 * Keeps the local statistic table in step with the server and serves cached rows by tId. fetchAll
 * makes two requests in sequence and merges them. It wipes and refills the table only when both
 * succeed, otherwise it returns a NetworkException and leaves the table untouched. A single shared
 * instance comes from getInstance.
 */
package pt.seldelin.medflash.data.entities

import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.network.MedFlashService
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StatisticRepository(private val statisticDao: StatisticDao,
                          private val medFlashService: MedFlashService,
                          private val medFlashPreferences: MedFlashPreferences) {

    /**
     * Returns null on success. It returns a NetworkException on an HTTP error or timeout.
     */
    suspend fun fetchAll(): NetworkException? {
        try {
            val statistics = mutableListOf<Statistic>()

            // Throws if no user is stored in the preferences. A successful response with no body
            // also throws at body()!!.
            val responseAllStatistics = medFlashService.api.getStatistics(medFlashPreferences.user!!.uid).await()
            if (responseAllStatistics.isSuccessful) {
                statistics.addAll(Statistic.parseResponseBody(responseAllStatistics.body()!!))
            } else {
                return NetworkException(responseAllStatistics.code(), responseAllStatistics.errorBody()?.string(),
                        "Falha ao atualizar as estatísticas")
            }

            // Builds a window from nine days back to tomorrow in yyyy-MM-dd form. For example, on
            // day 20 of the year it spans day 11 to day 21.
            val dateMinusNineDays = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().run {
                add(Calendar.DAY_OF_YEAR, -9)
                time
            })
            val datePlusOneDay = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().run {
                add(Calendar.DAY_OF_YEAR, 1)
                time
            })
            val responseTailStatistics = medFlashService.api.getStatisticsForDate(medFlashPreferences.user!!.uid, dateMinusNineDays, datePlusOneDay).await()
            if (responseTailStatistics.isSuccessful) {
                // Rows from both responses are appended into one list with no de-duplication.
                statistics.addAll(Statistic.parseResponseBody(responseTailStatistics.body()!!))
            } else {
                return NetworkException(responseTailStatistics.code(), responseTailStatistics.errorBody()?.string(),
                        "Falha ao atualizar as estatísticas")
            }

            // Clearing happens only after both requests succeeded and parsed, so a failure keeps
            // the previous cache.
            statisticDao.deleteAll()
            statisticDao.insert(statistics)

            return null
        } catch (e: SocketTimeoutException) {
            return NetworkException(408, null, "Request timed out")
        }
    }

    suspend fun get(learningModuleTId: Long) = statisticDao.get(learningModuleTId)

    companion object {
        // For Singleton instantiation
        @Volatile private var instance: StatisticRepository? = null

        fun getInstance(statisticDao: StatisticDao, medFlashService: MedFlashService,
                        medFlashPreferences: MedFlashPreferences) : StatisticRepository =
            instance ?: synchronized(this) {
                instance ?: StatisticRepository(statisticDao, medFlashService, medFlashPreferences).also { instance = it }
            }
    }
}
