/*
 * Serves the settings screen by reading and writing MedFlashPreferences directly for the question
 * count, notification flag and time, selected course index and stored user. It also sends
 * feedback, fetches register fields and updates the user's role or area of expertise through
 * MedFlashService. Each network method returns a fresh MutableLiveData at once, then fills it from
 * a coroutine on a new IO-dispatcher scope through postValue. Observers receive null or parsed
 * data on success, or a NetworkException with status code and error body on a non-successful
 * response. The profile updates change the stored user only after the server accepts them.
 */
package pt.seldelin.medflash.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.User
import pt.seldelin.medflash.data.UserRole
import pt.seldelin.medflash.data.registration.RegisterFields
import pt.seldelin.medflash.network.MedFlashService

class SettingsViewModel(private val medFlashPreferences: MedFlashPreferences,
                        private val medFlashService: MedFlashService): ViewModel() {

    fun getUser(): User? {
        return medFlashPreferences.user
    }

    /**
     * Keeps the count at one or more: a call at 1 does nothing.
     */
    fun decreaseQuestionsPerSession() {
        if(medFlashPreferences.questionsPerSession > 1)
            medFlashPreferences.questionsPerSession = medFlashPreferences.questionsPerSession-1
    }

    /**
     * Caps the count at 1000, so a call at 1000 leaves it unchanged.
     */
    fun increaseQuestionsPerSession() {
        if(medFlashPreferences.questionsPerSession < 1000)
            medFlashPreferences.questionsPerSession = medFlashPreferences.questionsPerSession+1
    }

    fun getQuestionsPerSession(): Int {
        return medFlashPreferences.questionsPerSession
    }

    fun getIsNotificationEnabled(): Boolean {
        return medFlashPreferences.isNotificationEnabled
    }

    fun setIsNotificationEnabled(isNotificationEnabled: Boolean) {
        medFlashPreferences.isNotificationEnabled = isNotificationEnabled
    }

    fun getNotificationTime(): Long {
        return medFlashPreferences.notificationTime
    }

    /**
     * Takes today's date from the current instant, replaces hour and minute and zeroes the
     * seconds, then stores the result in epoch milliseconds, even if that time has already passed
     * today.
     */
    fun setNotificationTime(hourOfDay: Int, minute: Int) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        medFlashPreferences.notificationTime = calendar.getTimeInMillis()
    }

    /**
     * The returned LiveData stays empty until the request ends, so callers must observe it to
     * learn the outcome.
     */
    fun sendFeedback(feedback: String): LiveData<NetworkException?> {
        val liveData: MutableLiveData<NetworkException?> = MutableLiveData<NetworkException?>()

        CoroutineScope(Dispatchers.IO).launch {
            val mediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")

            val postData: JSONObject = JSONObject()
            postData.put("type", "user_feedback")
            // The current epoch-millisecond suffix gives each feedback title a distinct value per
            // send.
            postData.put(
                "title",
                ("feedback_android_" + Calendar.getInstance().getTimeInMillis())
            )

            // Wraps the text as a one-element array, giving the shape {"type":..., "title":...,
            // "body":[{"value":feedback}]}.
            val body = JSONArray()
            val bodyJSON = JSONObject()
            bodyJSON.put("value", feedback)
            body.put(bodyJSON)

            postData.put("body", body)

            val requestBody: RequestBody =
                RequestBody.create(mediaType, postData.toString())

            val networkCall = medFlashService.api.sendFeedback(requestBody)
            // await suspends the coroutine until the call completes instead of holding the IO
            // thread.
            val response = networkCall.await()
            if (!response.isSuccessful) {
                liveData.postValue(
                    NetworkException(
                        response.code(),
                        response.errorBody()?.string(),
                        "Failed to send feedback"
                    )
                )
                // Leaving here stops the null success value from being posted after the error.
                return@launch
            }

            liveData.postValue(null)

        }
        return liveData
    }

    fun saveSelectedCourseIndex(index: Int) {
        medFlashPreferences.defaultParentLearningModuleIndex = index
    }

    fun getSelectedCourseIndex(): Int {
        return medFlashPreferences.defaultParentLearningModuleIndex
    }

    /**
     * Typed Any because one stream carries a NetworkException on failure, or the parsed
     * RegisterFields, which may be null, on success.
     */
    fun getRegisterFields(): LiveData<Any> {
        val liveData: MutableLiveData<Any> = MutableLiveData<Any>()

        CoroutineScope(Dispatchers.IO).launch {
            val networkCall = medFlashService.api.getRegisterFields()
            val response = networkCall.await()

            if(!response.isSuccessful) {
                liveData.postValue(NetworkException(response.code(), response.errorBody()?.string(), "Failed to download the user register fields"))
                return@launch
            }
            // The non-null assertion relies on a successful response carrying a body, and whatever
            // parseResponseBody returns, null included, is posted as the success value.
            val registerFields: RegisterFields? = RegisterFields.parseResponseBody(response.body()!!)

            liveData.postValue(registerFields)
        }

        return liveData
    }

    /**
     * Sends the role as a one-element field_profession list of target_id references, plus the mail
     * and uid of the stored user. Once the server accepts it, the role is also written to the
     * locally stored user.
     */
    fun updateUserRole(roleTId: Long): LiveData<NetworkException?> {
        val liveData: MutableLiveData<NetworkException?> = MutableLiveData<NetworkException?>()

        CoroutineScope(Dispatchers.IO).launch {
            val mediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")

            val postData: JSONObject = JSONObject()

            val roles = JSONArray()
            val role = JSONObject()
            role.put("target_id", roleTId)
            roles.put(role)
            postData.put("field_profession", roles)

            // Each getUser call reads the preferences again and needs a stored user to be present.
            postData.put("mail", getUser()!!.username)
            postData.put("uid", getUser()!!.uid)

            val requestBody: RequestBody =
                RequestBody.create(mediaType, postData.toString())

            val networkCall = medFlashService.api.updateUserRole(requestBody, getUser()!!.uid)
            // execute blocks the IO thread until the response arrives, unlike the await used for
            // feedback and register fields.
            val response = networkCall.execute()
            if (!response.isSuccessful) {
                liveData.postValue(
                    NetworkException(
                        response.code(),
                        response.errorBody()?.string(),
                        "Falha ao atualizar"
                    )
                )
                return@launch
            }

            // Assigning the user back to medFlashPreferences is what stores the new role, and when
            // no user is stored the safe call skips the change and null is assigned.
            var updatedUser = medFlashPreferences.user
            updatedUser?.role = UserRole.valueOf(roleTId.toInt())
            medFlashPreferences.user = updatedUser

            liveData.postValue(null)

        }
        return liveData
    }

    /**
     * Same request shape as updateUserRole, using field_area_of_expertise. Once accepted, the area
     * is also written to the locally stored user, which the settings screen reads the course from.
     */
    fun updateAreaOfExpertise(areaOfExpertiseTId: Long): LiveData<NetworkException?> {
        val liveData: MutableLiveData<NetworkException?> = MutableLiveData<NetworkException?>()

        CoroutineScope(Dispatchers.IO).launch {
            val mediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")

            val postData: JSONObject = JSONObject()

            val areasOfExpertise = JSONArray()
            val area = JSONObject()
            area.put("target_id", areaOfExpertiseTId)
            areasOfExpertise.put(area)
            postData.put("field_area_of_expertise", areasOfExpertise)

            postData.put("mail", getUser()!!.username)
            postData.put("uid", getUser()!!.uid)

            val requestBody: RequestBody =
                RequestBody.create(mediaType, postData.toString())

            // The area of expertise is sent through the same user update endpoint
            val networkCall = medFlashService.api.updateUserRole(requestBody, getUser()!!.uid)
            // Also a blocking execute on the IO thread, as in updateUserRole.
            val response = networkCall.execute()
            if (!response.isSuccessful) {
                liveData.postValue(
                    NetworkException(
                        response.code(),
                        response.errorBody()?.string(),
                        "Falha ao atualizar"
                    )
                )
                return@launch
            }

            // apply returns the same user after setting the area, so the stored user gains the
            // area, while a missing user stays null.
            medFlashPreferences.user = medFlashPreferences.user?.apply { areaOfExpertise = areaOfExpertiseTId.toInt() }
            liveData.postValue(null)

        }
        return liveData
    }
}
