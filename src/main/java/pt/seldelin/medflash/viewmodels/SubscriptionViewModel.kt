/*
 * Calls the MedFlash service API to list a learning module's SKUs and to register an in-app
 * purchase order. Each method returns a new LiveData at once and fills it later from a coroutine
 * in viewModelScope. Observers receive either the response body or a NetworkException with the
 * HTTP code and error text, so they must check which type arrived.
 */
package pt.seldelin.medflash.viewmodels

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.network.MedFlashService

class SubscriptionViewModel (private val medFlashService: MedFlashService) : ViewModel() {
    fun fetchSubscriptions(learningModuleId: Long): LiveData<Any> {
        val subscriptionsLiveData = MutableLiveData<Any>()

        viewModelScope.launch {
            val subscriptionsAsync = medFlashService.api.getLearningModuleSKUs(learningModuleId)

            // await suspends until the call completes; if it throws instead, this LiveData never
            // gets a value.
            val response = subscriptionsAsync.await()
            // A successful status with a null body is also reported as a NetworkException.
            if (response.isSuccessful && response.body() != null) {
                subscriptionsLiveData.postValue(response.body()!!)
            } else {
                subscriptionsLiveData.postValue(NetworkException(
                    response.code(),
                    response.errorBody()?.string(),
                    "Failed to fetch sku's for leaning module with id $learningModuleId"
                ))
            }
        }

        return subscriptionsLiveData
    }

    fun createInAppOrder(basePlanId: String, expirationTimestamp: Long, orderId: String ):MutableLiveData<Any> {
        val createInAppOrderResponse = MutableLiveData<Any>()
        viewModelScope.launch {

            val iJsonObject = JSONObject().apply {
                put("platform", "android")
                put("expiration_date_timestamp", expirationTimestamp)
                put("order_app_store_id", orderId)
                // The plan id is sent as the only SKU, so plan "monthly" gives skus ["monthly"].
                val productIdsArray = JSONArray().apply {
                    put(basePlanId)
                }
                put("skus", productIdsArray)
            }

            // The JSON text becomes the request body, labelled as application/json.
            val requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                iJsonObject.toString()
            )

            Log.d("mylogs",iJsonObject.toString())
            val createInAppOrderAsync = medFlashService.api.createInAppOrder(requestBody)


            val response = createInAppOrderAsync.await()
            if (response.isSuccessful && response.body() != null) {
                createInAppOrderResponse.postValue(response.body()!!)
            } else {
                createInAppOrderResponse.postValue(NetworkException(
                    response.code(),
                    response.errorBody()?.string(),
                    "Failed to create order with id $orderId"
                ))
            }
        }

        return createInAppOrderResponse
    }
}
