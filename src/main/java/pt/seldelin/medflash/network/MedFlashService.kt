/*
 * Builds one shared Retrofit client for MedFlashApi on top of an OkHttp client with three
 * application interceptors. Requests pass through them in the order they were added.
 * ErrorCatchInterceptor wraps the rest, AuthenticationInterceptor adds session headers read from
 * MedFlashPreferences, and LogInterceptor logs the request as it leaves the chain. The lazy
 * okHttpClient and retrofit are first touched by the init block, so both exist once the
 * constructor returns. getInstance keeps a single instance that shares the preferences object from
 * the first call.
 */
package pt.seldelin.medflash.network

import android.util.Log

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import java.net.ConnectException
import java.net.SocketTimeoutException

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

import pt.seldelin.medflash.data.MedFlashPreferences

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val TAG = "MedFlashService"

class MedFlashService(private val medFlashPreferences: MedFlashPreferences) {

    /**
     * Has no initializer and is assigned only in init, which is what forces the lazy client and
     * Retrofit to be built.
     */
    val api: MedFlashApi

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
                .addInterceptor(ErrorCatchInterceptor())
                .addInterceptor(AuthenticationInterceptor(medFlashPreferences))
                .addInterceptor(LogInterceptor())
                .build()
    }

    private val retrofit: Retrofit by lazy {
        // The medflash.baseUrl system property can override this base URL. Retrofit rejects a base
        // URL whose path does not end in '/'.
        Retrofit.Builder()
                .baseUrl(System.getProperty("medflash.baseUrl", "https://learning.example/")!!)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
    }

    /**
     * Must stay below the lazy declarations, because property delegates are set up in declaration
     * order and an earlier init block would find them null.
     */
    init {
        api = retrofit.create(MedFlashApi::class.java)
    }

    companion object {
        @Volatile
        private var instance: MedFlashService? = null

        fun getInstance(medFlashPreferences: MedFlashPreferences): MedFlashService {
            return instance ?: synchronized(this) {
                instance ?: MedFlashService(medFlashPreferences).also { instance = it }
            }
        }
    }

    // Turns network failures into synthetic error responses instead of exceptions
    private class ErrorCatchInterceptor : Interceptor {
        /**
         * Added first, so it wraps every later interceptor and the network, and exceptions from
         * any of them end here. Example: a read timeout yields code 408, message "Request timed
         * out." and an empty body, which Retrofit reports as an unsuccessful Response.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            return try {
                chain.proceed(chain.request())
            } catch (e: ConnectException) {
                Log.e(TAG, "Network error", e)
                // Response.Builder needs request, protocol, code and message before build(), and
                // the empty text body gives Retrofit an error body to hold.
                Response.Builder()
                        .code(503)
                        .protocol(Protocol.HTTP_2)
                        .message("Failed to send request. Network unavailable.")
                        .body(ResponseBody.create(MediaType.get("text/html; charset=utf-8"), ""))
                        .request(chain.request())
                        .build()
            } catch (e: SocketTimeoutException) {
                Log.e(TAG, "Network error", e)
                Response.Builder()
                        .code(408)
                        .protocol(Protocol.HTTP_2)
                        .message("Request timed out.")
                        .body(ResponseBody.create(MediaType.get("text/html; charset=utf-8"), ""))
                        .request(chain.request())
                        .build()
            } catch (e: Exception) {
                // This general catch must remain after the specific ones, since it also matches
                // both exception types above.
                Log.e(TAG, "Network error", e)
                Response.Builder()
                        .code(503)
                        .protocol(Protocol.HTTP_2)
                        .message("Unknown error happened")
                        .body(ResponseBody.create(MediaType.get("text/html; charset=utf-8"), ""))
                        .request(chain.request())
                        .build()
            }
        }
    }

    private class AuthenticationInterceptor(private val medFlashPreferences: MedFlashPreferences) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()

            // Request customization: add request headers
            val requestBuilder = original.newBuilder()

            // With no stored user, the request goes out with only Content-Type set; the cookie is
            // added only when it is non-null and non-empty.
            if (medFlashPreferences.user != null) {
                requestBuilder.header("X-CSRF-Token", medFlashPreferences.user!!.csrfToken)
                val cookie = medFlashPreferences.user!!.cookie
                if (cookie != null && cookie.isNotEmpty()) {
                    requestBuilder.header("Cookie", medFlashPreferences.user!!.cookie!!)
                }
            }
            // header() replaces any existing value, so this Content-Type is set on every request
            // whatever its method.
            requestBuilder.header("Content-Type", "application/json")
            requestBuilder.method(original.method(), original.body())
            return chain.proceed(requestBuilder.build())
        }
    }

    private class LogInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Runs last among the application interceptors, so the logged URL and header names
            // include what AuthenticationInterceptor added.
            Log.i(TAG, "Sending request: " + chain.request().url())
            Log.i(TAG, "Body: " + chain.request().body())
            Log.i(TAG, "isHttps: " + chain.request().isHttps())
            // Only header names are logged; values carry the session cookie and CSRF token
            Log.i(TAG, "headers: " + chain.request().headers().names())
            return chain.proceed(chain.request())
        }
    }
}
