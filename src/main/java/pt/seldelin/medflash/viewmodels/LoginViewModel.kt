/*
 * Runs the account and catalogue flows of the app against the backend behind medFlashService:
 * registration, login, password recovery, registration fields, products, cart, learning modules
 * and logout. Each public method starts a coroutine on Dispatchers.IO and at once returns a new
 * LiveData, which the coroutine fills a single time with postValue. Register and login share one
 * chain: log in, fetch the user schema, store the User in medFlashPreferences, send the device's
 * Firebase token, then copy the user's cookie into the WebView CookieManager. Each step runs only
 * if the previous response succeeded. getProducts, getLearningModulesLevel1 and logoutUser later
 * read the user that this chain stored.
 */
package pt.seldelin.medflash.viewmodels

import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import pt.seldelin.medflash.data.MedFlashPreferences
import pt.seldelin.medflash.data.NetworkException
import pt.seldelin.medflash.data.Product
import pt.seldelin.medflash.data.User
import pt.seldelin.medflash.data.entities.LearningModule
import pt.seldelin.medflash.data.entities.LearningModuleRepository
import pt.seldelin.medflash.data.registration.RegisterFields
import pt.seldelin.medflash.data.registration.RegistrationData
import pt.seldelin.medflash.network.MedFlashService

class LoginViewModel(
    private val medFlashService: MedFlashService,
    private val medFlashPreferences: MedFlashPreferences,
    private val learningModuleRepository: LearningModuleRepository
) : ViewModel() {
    /**
     * No method here reads or writes this property.
     */
    var registerFields: RegisterFields? = null
    /**
     * register takes a parameter with the same name, which shadows this property inside that
     * method.
     */
    var registrationData: RegistrationData = RegistrationData()

    /**
     * The returned LiveData gets null once every step succeeds, or the NetworkException of the
     * first step that fails. Each call makes a new LiveData, so callers must observe the instance
     * this call returns.
     */
    fun register(registrationData: RegistrationData): LiveData<NetworkException> {
        val networkException: MutableLiveData<NetworkException> = MutableLiveData()
        CoroutineScope(Dispatchers.IO).launch {
            val firebaseToken = medFlashPreferences.firebaseToken
            // The token is checked before any request, so no account is created when it is
            // missing; code 0 marks this local failure, since no HTTP status exists.
            if (firebaseToken == null) {
                networkException.postValue(
                    NetworkException(
                        0, "No firebase token found",
                        "Falha ao registar utilizador"
                    )
                )
                return@launch
            }

            // response is a var because the same variable holds the result of each later request
            // in turn.
            var response = medFlashService.api.register(registrationData.toRequestBody()).await()
            if (!response.isSuccessful) {
                networkException.postValue(
                    NetworkException(
                        response.code(), response.errorBody()?.string(),
                        "Failed to register user"
                    )
                )

                return@launch
            }

            val contentType= MediaType.parse("application/json; charset=utf-8")
            val bodyCreate = JSONObject()
            // Email and password must both be set, because the !! here runs only after the account
            // was already created on the server.
            bodyCreate.put("name", registrationData.email!!)
            bodyCreate.put("pass", registrationData.password!!)
            val body = RequestBody.create(contentType, bodyCreate.toString())
            // Logs in at once with the new credentials, so a successful registration ends with a
            // stored session.
            response = medFlashService.api.login(body, firebaseToken).await()
            if (!response.isSuccessful) {
                networkException.postValue(
                    NetworkException(
                        response.code(), response.errorBody()?.string(),
                        "Failed to login"
                    )
                )

                return@launch
            }

            // The User is built from both the body and the response headers of the login call.
            val user = User.parseResponseBody(response.body()!!, response.headers())
            // The uid from the login response selects the schema, which
            // parseUserSchemaResponseBody then merges into the same User object.
            response = medFlashService.api.getUserSchema(user.uid).await()
            if (!response.isSuccessful) {
                networkException.postValue(
                    NetworkException(
                        response.code(), response.errorBody()?.string(),
                        "Failed to login"
                    )
                )

                return@launch
            }

            user.parseUserSchemaResponseBody(response.body()!!)
            // The user is stored before the token step, so it stays in preferences even when that
            // step fails and observers receive an exception.
            medFlashPreferences.user = user

            // Register the device's firebase token for the logged in user
            val firebaseTokenRequestBodyType = MediaType.parse("application/json; charset=utf-8")
            // With a token abc the body becomes
            // {"type":[{"target_id":"user_app_token"}],"title":[{"value":"abc"}]}.
            val json = JSONObject()
            val type = JSONArray()
            type.put(JSONObject().apply {
                put("target_id", "user_app_token")
            })
            json.put("type", type)
            val title = JSONArray()
            title.put(JSONObject().apply {
                put("value", firebaseToken)
            })
            json.put("title", title)
            val firebaseTokenRequestBody = RequestBody.create(firebaseTokenRequestBodyType, json.toString())
            response = medFlashService.api.firebaseToken(firebaseTokenRequestBody).await()
            if (!response.isSuccessful) {
                networkException.postValue(
                    NetworkException(
                        response.code(), response.errorBody()?.string(),
                        "Failed to login"
                    )
                )
                return@launch
            }

            // Copies the session cookie into the WebView's cookie store, so web pages load with
            // the same session. The stored user must carry a cookie, or the !! throws.
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setCookie("https://learning-portal.example/", medFlashPreferences.user!!.cookie!!)
            // Null means success, so observers must handle a null value rather than ignore it.
            networkException.postValue(null)
        }
        return networkException
    }

    /**
     * Follows the same chain as register, minus the account creation and the token check. A null
     * firebaseToken is passed to login as it is, and org.json's put with a null value removes the
     * key, so title would hold an empty object.
     */
    fun login(username: String, password: String): LiveData<NetworkException> {
        val networkException: MutableLiveData<NetworkException> = MutableLiveData()
        CoroutineScope(Dispatchers.IO).launch {
            val firebaseToken = medFlashPreferences.firebaseToken
            val contentType= MediaType.parse("application/json; charset=utf-8")
            val bodyCreate = JSONObject()
            bodyCreate.put("name", username)
            bodyCreate.put("pass", password)
            val body = RequestBody.create(contentType, bodyCreate.toString())
            var response = medFlashService.api.login(body, firebaseToken).await()
            if (!response.isSuccessful) {
                networkException.postValue(
                    NetworkException(
                        response.code(), response.errorBody()?.string(),
                        "Failed to login"
                    )
                )

                return@launch
            }

            val user = User.parseResponseBody(response.body()!!, response.headers())
            response = medFlashService.api.getUserSchema(user.uid).await()
            if (!response.isSuccessful) {
                networkException.postValue(
                    NetworkException(
                        response.code(), response.errorBody()?.string(),
                        "Failed to login"
                    )
                )

                return@launch
            }

            user.parseUserSchemaResponseBody(response.body()!!)
            medFlashPreferences.user = user

            // Register the device's firebase token for the logged in user
            val firebaseTokenRequestBodyType = MediaType.parse("application/json; charset=utf-8")
            val json = JSONObject()
            val type = JSONArray()
            type.put(JSONObject().apply {
                put("target_id", "user_app_token")
            })
            json.put("type", type)
            val title = JSONArray()
            title.put(JSONObject().apply {
                put("value", firebaseToken)
            })
            json.put("title", title)
            val requestBody = RequestBody.create(firebaseTokenRequestBodyType, json.toString())
            response = medFlashService.api.firebaseToken(requestBody).await()
            if (!response.isSuccessful) {
                networkException.postValue(
                    NetworkException(
                        response.code(), response.errorBody()?.string(),
                        "Failed to login"
                    )
                )

                return@launch
            }

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setCookie("https://learning-portal.example/", medFlashPreferences.user!!.cookie!!)
            networkException.postValue(null)
        }
        return networkException
    }

    /**
     * Sends {"mail": email}; null is posted on success and a NetworkException on any non-2xx
     * response.
     */
    fun recoverPassword(email: String): LiveData<NetworkException?> {
        val networkException: MutableLiveData<NetworkException?> = MutableLiveData()
        CoroutineScope(Dispatchers.IO).launch {
            val contentType= MediaType.parse("application/json")
            val json = JSONObject()
            json.put("mail",email)

            val body = RequestBody.create(contentType, json.toString())
            val response = medFlashService.api.recoverPassword(body).await()
            if (!response.isSuccessful) {
                networkException.postValue(
                    NetworkException(
                        response.code(), response.errorBody()?.string(),
                        "Failed to send recover password request"
                    )
                )

                return@launch
            }

            networkException.postValue(null)
        }
        return networkException
    }

    /**
     * The LiveData holds either a NetworkException or the parsed RegisterFields, so observers must
     * check the type. The result is not stored in the registerFields property.
     */
    fun getRegisterFields(): LiveData<Any> {
        val _registerFields: MutableLiveData<Any> = MutableLiveData()
        CoroutineScope(Dispatchers.IO).launch {
            val response = medFlashService.api.getRegisterFields().await()
            if (!response.isSuccessful) {
                _registerFields.postValue(
                    NetworkException(
                        response.code(), response.errorBody()?.string(),
                        "Failed to download the user register fields"
                    )
                )

                return@launch
            }

            _registerFields.postValue(RegisterFields.parseResponseBody(response.body()!!))
        }
        return _registerFields
    }

    fun getProducts(): LiveData<Any> {
        val _products: MutableLiveData<Any> = MutableLiveData()
        CoroutineScope(Dispatchers.IO).launch {
            val user = medFlashPreferences.user
            // Falls back to role 0 when no user is stored or the user has no role.
            val response = medFlashService.api.getAvailableProducts(user?.role?.value ?: 0).await()
            if (!response.isSuccessful) {
                _products.postValue(
                    NetworkException(
                        response.code(), response.errorBody()?.string(),
                        "Failed to download the products"
                    )
                )

                return@launch
            }

            _products.postValue(Product.parseResponseBody(response.body()!!))
        }
        return _products
    }

    /**
     * Sends a one-element array that adds quantity 1 of the product's variation.
     */
    fun addCommerceProductToCart(product: Product): LiveData<Any> {
        val _products: MutableLiveData<Any> = MutableLiveData()
        CoroutineScope(Dispatchers.IO).launch {
            val contentType= MediaType.parse("application/json; charset=utf-8")
            val body = JSONArray()
            val productJSON = JSONObject()
            productJSON.put("purchased_entity_type", "commerce_product_variation")
            productJSON.put("purchased_entity_id", product.purchasedEntityId)
            productJSON.put("quantity", 1)
            body.put(productJSON)

            val requestBody = RequestBody.create(contentType, body.toString())
            val response = medFlashService.api.addProductToCart(requestBody).await()
            if (!response.isSuccessful) {
                _products.postValue(
                    NetworkException(
                        response.code(), response.errorBody()?.string(),
                        "Failed to add product \"${product.title}\" to the cart"
                    )
                )

                return@launch
            }

            // On success the raw Response object is posted, not a parsed body, so the LiveData
            // holds either this or a NetworkException.
            _products.postValue(response)
        }
        return _products
    }

    /**
     * fetchAll(true) reports failure by returning a NetworkException, and that value is passed
     * through unchanged; null means the fetch succeeded.
     */
    fun fetchLearningModules(): LiveData<NetworkException?> {
        val liveDataResponse: MutableLiveData<NetworkException?> = MutableLiveData()

        CoroutineScope(Dispatchers.IO).launch {
            val networkException = learningModuleRepository.fetchAll(true)
            if(networkException != null) {
                liveDataResponse.postValue(networkException)
                return@launch
            }

            liveDataResponse.postValue(null)
        }

        return liveDataResponse
    }

    /**
     * The list is filtered after loading, so the posted value is never the full level-1 list
     * unless every module lists the user's role.
     */
    fun getLearningModulesLevel1(): LiveData<List<LearningModule>?> {
        val liveDataResponse: MutableLiveData<List<LearningModule>?> = MutableLiveData()

        CoroutineScope(Dispatchers.IO).launch {
            val learningModules = learningModuleRepository.getLearningModulesLevel1()
            // Keep only the modules available to the current user's role
            liveDataResponse.postValue(learningModules.filter{
                // getUser() is called again for each module; a module whose roles list is null is
                // always dropped.
                it.roles?.contains(getUser()?.role) ?: false
            })
        }

        return liveDataResponse
    }


    fun getUser(): User? {
        return medFlashPreferences.user
    }

    /**
     * The LiveData gets false when no user is stored, in which case no request is sent, and true
     * otherwise.
     */
    fun logoutUser(): LiveData<Boolean> {
        val _loggedOut: MutableLiveData<Boolean> = MutableLiveData()

        CoroutineScope(Dispatchers.IO).launch {
            // didLogin is set on every call, before the stored user is checked.
            medFlashPreferences.didLogin = true
            val user = medFlashPreferences.user

            if(user == null) {
                _loggedOut.postValue(false)
                return@launch
            }

            // The logout response is not checked, so the stored user is cleared even when the
            // request fails. An exception thrown here would skip the clearing and leave the
            // LiveData without a value.
            medFlashService.api.logout(user.logoutToken).await()
            medFlashPreferences.user = null

            _loggedOut.postValue(true)
        }

        return _loggedOut
    }

    /**
     * The index is stored as given, with no range check against the available modules.
     */
    fun saveSelectedCourseIndex(index: Int) {
        medFlashPreferences.defaultParentLearningModuleIndex = index
    }
}
