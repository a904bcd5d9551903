/*
 * Keeps the stored user in sync with the server: it reads or clears the user held in preferences,
 * starts a learning-module fetch, and runs a status check that refreshes the stored user from the
 * server's schema. Each async method returns a new LiveData, and one background coroutine posts a
 * single value to it.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.User
import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.network.MedFlashService

class SplashViewModel(
        private val medFlashPreferences: MedFlashPreferences,
        private val medFlashService: MedFlashService,
        private val learningModuleRepository: LearningModuleRepository
) : ViewModel() {

    /**
     * Read from preferences on every access, so it reflects any write made by deleteUser or
     * checkUserStatus.
     */
    val user: User?
        get() = this.medFlashPreferences.user

    fun deleteUser() {
        this.medFlashPreferences.user = null
    }

    /**
     * Posts whatever fetchAll returns, either a NetworkException or null.
     */
    fun fetchLearningModules(): LiveData<NetworkException?> {
        val data = MutableLiveData<NetworkException?>()
        CoroutineScope(Dispatchers.IO).launch {
            data.postValue(learningModuleRepository.fetchAll())
        }
        return data
    }

    /**
     * Posts 0 when either request fails or no user is stored. Otherwise it saves the schema into
     * the stored user and posts the first response's body parsed as an Int: a body of "2" posts 2,
     * and a missing body posts 0.
     */
    fun checkUserStatus(): LiveData<Int?> {
        val data = MutableLiveData<Int?>()
        CoroutineScope(Dispatchers.IO).launch {
            // Check if the uid exists in the server.
            val uidPresentResponse = medFlashService.api.checkUserStatus().await()

            if (!uidPresentResponse.isSuccessful) {
                data.postValue(0)
                return@launch
            }

            // Checked only after the first request succeeds, so even with no stored user the
            // status request is still sent.
            val user = medFlashPreferences.user
            if (user == null) {
                data.postValue(0)
                return@launch
            }

            // Call for the user schema
            val userSchemaResponse = medFlashService.api.getUserSchema(user.uid).await()
            if (!userSchemaResponse.isSuccessful) {
                data.postValue(0)
                return@launch
            }

            // Update the stored user
            user.parseUserSchemaResponseBody(userSchemaResponse.body()!!)
            // Assigned back so the updated user is stored through preferences.
            medFlashPreferences.user = user

            // Update listeners
            val status = uidPresentResponse.body()?.string()?.toInt() ?: 0
            data.postValue(status)
        }
        return data
    }
}
