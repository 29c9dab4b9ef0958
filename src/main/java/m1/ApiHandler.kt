package m1

import com.NorneNo.KurskRollStreet.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.norneno.data.pref.LocationPref
import com.norneno.data.pref.UserPref
import com.norneno.domain.App
import com.norneno.domain.utility.DomainUtils
import mapper.JsonMapperFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * API level the app speaks; the server answers error 2 (deprecated API) below its minimum.
 */
private const val API_VERSION = 30

/**
 * Applies to both connecting and reading: 30 seconds each.
 */
private const val TIMEOUT_SECONDS = 30L

/**
 * Sent as Delivery-Method when pickup is chosen in LocationPref.
 */
private const val DELIVERY_METHOD_PICKUP = "pickup"

/**
 * Sent as Delivery-Method in every other case.
 */
private const val DELIVERY_METHOD_COURIER = "courier"

/**
 * Builds the Retrofit services of the branch server and the settings server and turns their
 * answers into response objects. Every request carries the access key, the device id, the chosen
 * chain, city, branch and delivery point, and the user's session when there is one, as headers
 * read from the prefs when the request is sent.
 */
object ApiHandler {

    /**
     * Used instead of R.string.api_base_url when set; the start and the tests point it at the
     * stub server. Must end with "/".
     */
    @Volatile
    var baseUrlOverride: String? = null

    /**
     * Used instead of R.string.settings_api_base_url when set. Must end with "/".
     */
    @Volatile
    var settingsBaseUrlOverride: String? = null

    /**
     * The access key the server issued to this device; AuthorizeService sets it and keeps it. Until
     * then the header goes empty, the server answers error 3 and AuthorizeService authorizes.
     */
    @Volatile
    var accessKey: String? = null

    /**
     * Built on first use and shared by error parsing and the converters of both services.
     */
    val gson: Gson by lazy {
        JsonMapperFactory.instance.createMapper()
    }

    /**
     * One client is shared by both services, so they share its connection pool. It is built again
     * after resetServices.
     */
    private var client: OkHttpClient? = null

    /**
     * Each service is kept with the base URL it was built for, so a changed URL builds a new one.
     */
    private var api: Pair<String, ApiService>? = null

    private var settingsApi: Pair<String, ApiService>? = null

    /**
     * Returns the body; for an HTTP error it parses the error body into cls, so a server error
     * envelope reaches the caller as a response with isError() true. Throws only when there is
     * nothing to parse.
     */
    @Throws(IOException::class)
    fun <T> handleApiResponse(response: retrofit2.Response<T>, cls: Class<T>): T {
        // A response with a body returns here. An error or an empty success goes on to the error
        // body.
        response.body()?.let { return it }
        // The error body can be read only once; use closes it afterwards.
        val errorText = response.errorBody()?.use { it.string() }
        if (!errorText.isNullOrEmpty()) {
            // Error text that is not JSON is ignored, so the HTTP status is thrown instead.
            val parsed = try {
                gson.fromJson(errorText, cls)
            } catch (e: JsonParseException) {
                null
            }
            if (parsed != null) return parsed
        }
        // For example: "HTTP 502 Bad Gateway".
        throw IOException("HTTP ${response.code()} ${response.message()}")
    }

    @Synchronized
    fun apiService(): ApiService {
        // The override is read on every call, so setting it takes effect on the next call.
        val url = baseUrlOverride ?: App.instance.getString(R.string.api_base_url)
        // The same URL returns the service already built; a different one replaces it.
        api?.let { if (it.first == url) return it.second }
        return createService(url).also { api = url to it }
    }

    @Synchronized
    fun settingsApiService(): ApiService {
        val url = settingsBaseUrlOverride ?: App.instance.getString(R.string.settings_api_base_url)
        settingsApi?.let { if (it.first == url) return it.second }
        return createService(url).also { settingsApi = url to it }
    }

    /**
     * Drops the built services and the open connections, so the next call starts afresh with the
     * current settings.
     */
    @Synchronized
    fun resetServices() {
        // Closes the idle pooled connections so none is reused for the old settings.
        client?.connectionPool()?.evictAll()
        client = null
        api = null
        settingsApi = null
    }

    /**
     * Every service is built on the shared client, with its headers and timeouts.
     */
    private fun createService(baseUrl: String): ApiService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)

    private fun httpClient(): OkHttpClient =
        client ?: OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { addHeaders(it) })
            .build()
            .also { client = it }

    /**
     * Values come from the prefs for each request, so a change of location or session needs no
     * rebuilt client.
     */
    private fun addHeaders(chain: Interceptor.Chain): Response {
        val isPickup = LocationPref.isPickup
        val request = chain.request().newBuilder()
            .header("Access-Key", accessKey.orEmpty())
            .header("Api-Version", API_VERSION.toString())
            .header("Device-Id", DomainUtils.getUUIDDevice())
            .header("Accept-Language", Locale.getDefault().language)
            .header("Chain-Id", LocationPref.getChainId().toString())
            .header("City-Id", LocationPref.cityId.toString())
            .header("Branch-Id", LocationPref.branchId.toString())
            .header("Delivery-Method", if (isPickup) DELIVERY_METHOD_PICKUP else DELIVERY_METHOD_COURIER)
        // Only the point of the current method is sent: the pickup point or the delivery district.
        if (isPickup) {
            // With no pickup point stored, no Pickup-Id header is sent.
            LocationPref.pickup?.let { request.header("Pickup-Id", it.id.toString()) }
        } else {
            request.header("District-Id", LocationPref.districtId.toString())
        }
        // A missing or empty session sends no Session-Id header.
        UserPref.getSessionId()?.takeIf { it.isNotEmpty() }?.let { request.header("Session-Id", it) }
        return chain.proceed(request.build())
    }
}
