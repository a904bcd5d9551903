/*
 * Declares the Retrofit description of the learning server's REST endpoints, grouped by user,
 * orders, cards, learning modules and the card and video listings. MedFlashService turns it into a
 * live implementation with Retrofit.create, so each call becomes an HTTP request through that
 * service's OkHttp interceptors. Most methods return Deferred<Response<...>>, which the coroutine
 * call adapter sends as soon as the method is called and the caller awaits. Three return a plain
 * Call that the caller must execute or enqueue. Only two endpoints are parsed into typed lists by
 * the Gson converter; the rest hand back a raw ResponseBody.
 */
package pt.seldelin.medflash.network

import kotlinx.coroutines.Deferred

import okhttp3.RequestBody
import okhttp3.ResponseBody

import pt.seldelin.medflash.viewmodels.FilterNodeApiResponse
import pt.seldelin.medflash.viewmodels.SubscriptionApiResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Methods return Response rather than a bare body, so HTTP error codes, including the 503 and 408
 * built by MedFlashService on network failure, arrive as unsuccessful responses instead of thrown
 * exceptions.
 */
interface MedFlashApi {

    /* -------------------------------------------------------------------------------------- */
    /* User                                                                                   */
    /* -------------------------------------------------------------------------------------- */
    @POST("user/login?_format=json")
    fun login(@Body body: RequestBody, @Query("app_token") firebaseToken: String? = null): Deferred<Response<ResponseBody>>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * the base URL has; the token travels as a query parameter, not in the body.
     */
    @POST("/user/logout?_format=json")
    fun logout(@Query("token") token: String): Deferred<Response<ResponseBody>>

    /**
     * Takes no arguments: the session is identified by the Cookie and X-CSRF-Token headers that
     * AuthenticationInterceptor adds when a user is stored.
     */
    @GET("user/login_status?_format=json")
    fun checkUserStatus(): Deferred<Response<ResponseBody>>

    @POST("user/register?_format=json")
    fun register(@Body body: RequestBody): Deferred<Response<ResponseBody>>

    @GET("rest/user-register-schema")
    fun getRegisterFields(): Deferred<Response<ResponseBody>>

    @POST("user/password?_format=json")
    fun recoverPassword(@Body body: RequestBody): Deferred<Response<ResponseBody>>

    /**
     * Returns a plain Call, so nothing is sent until the caller runs execute() or enqueue().
     */
    @PATCH("user/{uId}?_format=json")
    fun updateUserRole(@Body body: RequestBody, @Path("uId") uId: Long): Call<ResponseBody>

    @GET("user/{uid}?_format=json")
    fun getUserSchema(@Path("uid") userUId: Long): Deferred<Response<ResponseBody>>

    /**
     * page picks one page of a paged listing, while the user id fills the path segment.
     */
    @GET("rest/flag/favorite/{userUId}")
    fun getFavoriteFlags(@Path("userUId") userUId: Long, @Query("page") page: Int): Deferred<Response<ResponseBody>>

    @GET("rest/statistics/{uId}")
    fun getStatistics(@Path("uId") userUId: Long): Deferred<Response<ResponseBody>>

    /**
     * The two strings are sent unchanged as the created[min] and created[max] query keys, so the
     * caller is responsible for their format.
     */
    @GET("rest/statistics/day/{uId}")
    fun getStatisticsForDate(@Path("uId") userUId: Long, @Query("created[min]") fromDate: String, @Query("created[max]") toDate: String): Deferred<Response<ResponseBody>>


    /* -------------------------------------------------------------------------------------- */
    /* Product and Orders                                                                     */
    /* -------------------------------------------------------------------------------------- */
    @GET("rest/sponsors")
    fun getSponsors(): Deferred<Response<ResponseBody>>

    @GET("rest/user-access")
    fun getBoughtProducts(): Deferred<Response<ResponseBody>>

    @GET("rest/products/{tid}")
    fun getAvailableProducts(@Path("tid") roleTId: Int): Deferred<Response<ResponseBody>>

    @POST("rest/create-inapp-order?_format=json")
    fun createInAppOrder(@Body body: RequestBody): Deferred<Response<ResponseBody>>

    @POST("cart/add?_format=json")
    fun addProductToCart(@Body body: RequestBody): Deferred<Response<ResponseBody>>

    @DELETE("cart/{order_id}/items?_format=json")
    fun deleteOrder(@Path("order_id") orderId: Int): Deferred<Response<ResponseBody>>

    /**
     * This reply goes through the Gson converter into a list. A body that fails conversion makes
     * await() throw instead of reaching the caller as raw text.
     */
    @GET("rest/universities-by-location")
    fun getUniversitiesByLocation(): Deferred<Response<List<FilterNodeApiResponse>>>
    /**
     * Also converted by Gson into typed objects, keyed by a learning module id in the path.
     */
    @GET("rest/learning-module-skus/{tid}")
    fun getLearningModuleSKUs(@Path("tid") learningModuleId: Long): Deferred<Response<List<SubscriptionApiResponse>>>
    /* -------------------------------------------------------------------------------------- */
    /* Cards                                                                                  */
    /* -------------------------------------------------------------------------------------- */
    @POST("/node?_format=json")
    fun sendFeedback(@Body body: RequestBody): Deferred<Response<ResponseBody>>

    /**
     * Like updateUserRole, this is a plain Call, so the caller decides whether to run it
     * synchronously or queue it.
     */
    @POST("rest/flag/post.json")
    fun flagEntity(@Body body: RequestBody): Call<ResponseBody>

    /**
     * Same endpoint and body type as sendFeedback. Only the return type differs, so this one is
     * not sent until the caller executes or enqueues it.
     */
    @POST("/node?_format=json")
    fun sendAnswer(@Body body: RequestBody): Call<ResponseBody>

    /* -------------------------------------------------------------------------------------- */
    /* Learning Modules                                                                       */
    /* -------------------------------------------------------------------------------------- */
    @GET("rest/learning-modules")
    fun getLearningModules(@Query("depth_level") level: Long, @Query("page") page: Int): Deferred<Response<ResponseBody>>

    /**
     * Same path as getLearningModules but sends If-Modified-Since. A 304 reply falls outside
     * 200..299, so Retrofit marks it unsuccessful and body() is null; callers must check code() to
     * tell it from a real failure.
     */
    @GET("rest/learning-modules")
    fun getLearningModulesModified(@Header("If-Modified-Since") since: String): Deferred<Response<ResponseBody>>

    /* -------------------------------------------------------------------------------------- */
    /* QUESTIONCARDS                                                                          */
    /* -------------------------------------------------------------------------------------- */
    @GET("rest/v2/questioncard/{id}")
    fun getQuestionCardList(@Path("id") learningModuleId: Long, @Query("page") page: Int): Deferred<Response<ResponseBody>>

    /**
     * The ids arrive as one string that fills a single path segment. Because encoded is not set,
     * Retrofit percent-encodes characters such as '/' inside it.
     */
    @GET("rest/v3/questioncard/{id}")
    fun getQuestionCardListV3(@Path("id") learningModuleIDs: String, @Query("page") page: Int): Deferred<Response<ResponseBody>>

    /**
     * Adds a second path segment of university ids, also passed as one string and encoded the same
     * way, to narrow the V3 listing.
     */
    @GET("rest/v3/questioncard/{id}/{universityTIDs}")
    fun getFilteredQuestionCardList(@Path("id") learningModuleIDs: String, @Path("universityTIDs") universityTIDs: String, @Query("page") page: Int): Deferred<Response<ResponseBody>>

    @GET("rest/v3/questioncard/favorites/{id}")
    fun getFavoriteQuestionCardList(@Path("id") learningModuleId: Long, @Query("page") page: Int): Deferred<Response<ResponseBody>>

    @GET("rest/v3/questioncard/favorites/{id}/{universityTIDs}")
    fun getFilteredFavoriteQuestionCardList(@Path("id") learningModuleId: Long, @Path("universityTIDs") universityTIDs: String, @Query("page") page: Int): Deferred<Response<ResponseBody>>

    /* -------------------------------------------------------------------------------------- */
    /* FLASHCARDS                                                                             */
    /* -------------------------------------------------------------------------------------- */
    @GET("rest/v2/flashcards/{id}")
    fun getFlashcards(@Path("id") learningModuleId: Long, @Query("page") page: Int): Deferred<Response<ResponseBody>>

    /**
     * Overload that adds a sub-module segment; Kotlin selects it by the extra Long argument, and
     * the favorites pair below works the same way.
     */
    @GET("rest/v2/flashcards/{id}/{subId}")
    fun getFlashcards(@Path("id") learningModuleId: Long, @Path("subId") subLearningModuleId: Long, @Query("page") page: Int): Deferred<Response<ResponseBody>>

    @GET("rest/v2/flashcards/favorites/{id}")
    fun getFavoriteFlashcards(@Path("id") learningModuleId: Long, @Query("page") page: Int): Deferred<Response<ResponseBody>>

    @GET("rest/v2/flashcards/favorites/{id}/{subId}")
    fun getFavoriteFlashcards(@Path("id") learningModuleId: Long, @Path("subId") subLearningModuleId: Long, @Query("page") page: Int): Deferred<Response<ResponseBody>>

    /* -------------------------------------------------------------------------------------- */
    /* READINGCARDS                                                                           */
    /* -------------------------------------------------------------------------------------- */
    @GET("rest/readingcard/{id}")
    fun getReadingCardList(@Path("id") learningModuleId: Long, @Query("page") page: Int): Deferred<Response<ResponseBody>>

    /* -------------------------------------------------------------------------------------- */
    /* VIDEOS                                                                                 */
    /* -------------------------------------------------------------------------------------- */
    @GET("rest/video-learning/{id}")
    fun getVideoLearningList(@Path("id") learningModuleId: Long, @Query("page") page: Int): Deferred<Response<ResponseBody>>



    /**
     * Posts to entity/node without a leading slash, so unlike the /node calls above it stays under
     * any path the base URL has.
     */
    @POST("entity/node?_format=json")
    fun firebaseToken(@Body body: RequestBody): Deferred<Response<ResponseBody>>
}
