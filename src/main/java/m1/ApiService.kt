package m1

import com.google.gson.JsonObject
import com.norneno.data.dto.address.Address
import com.norneno.data.ws.response.AboutResponse
import com.norneno.data.ws.response.AddressesResponse
import com.norneno.data.ws.response.AuthSessionResponse
import com.norneno.data.ws.response.AuthorizeResponse
import com.norneno.data.ws.response.BonusesResponse
import com.norneno.data.ws.response.BranchDataResponse
import com.norneno.data.ws.response.CheckSpecialOfferResponse
import com.norneno.data.ws.response.ClientResponse
import com.norneno.data.ws.response.FavoriteResponse
import com.norneno.data.ws.response.FeedBackResponse
import com.norneno.data.ws.response.GeocodingProtocolResponse
import com.norneno.data.ws.response.LocationsResponse
import com.norneno.data.ws.response.NewCandidateResponse
import com.norneno.data.ws.response.NotificationResponse
import com.norneno.data.ws.response.OrderHistoryResponse
import com.norneno.data.ws.response.SendAddressResponse
import com.norneno.data.ws.response.SendFeedBackResponse
import com.norneno.data.ws.response.SendOrderResponse
import com.norneno.data.ws.response.SendStaticResponse
import com.norneno.data.ws.response.SendWebOrderResponse
import com.norneno.data.ws.response.SettingsResponse
import com.norneno.data.ws.response.UnregisterAppResponse
import com.norneno.data.ws.response.UpdateFavoriteResponse
import com.norneno.data.ws.response.VacanciesResponse
import com.norneno.data.ws.response.VersionAppResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The chain's server API. Every call is a POST; the location, access key, device and session go
 * in the headers ApiHandler adds, so the bodies carry only what each command puts in them.
 * getLocations and getSettings belong to the settings server (ApiHandler.settingsApiService),
 * everything else to the branch server (ApiHandler.apiService).
 */
interface ApiService {

    /**
     * Body: empty. The one call the server takes without a valid access key: it issues a new key
     * for the device of the Device-Id header.
     */
    @POST("authorize")
    fun authorize(@Body body: JsonObject): Call<AuthorizeResponse>

    /**
     * Body: current_version_os, current_version_app. Answers "no" or the newest version name.
     */
    @POST("app/version")
    fun checkVersionApp(@Body body: JsonObject): Call<VersionAppResponse>

    /**
     * Goes to the branch server through ApiHandler.apiService; the body is what the registering
     * command puts in it.
     */
    @POST("app/register")
    fun registerApplication(@Body body: JsonObject): Call<SendStaticResponse>

    /**
     * Sent with an empty body; the device and the session go only in the headers.
     */
    @POST("app/unregister")
    fun unregisterApp(): Call<UnregisterAppResponse>

    /**
     * The answer is an AboutResponse built by the converter from the shared gson.
     */
    @POST("about")
    fun getAbout(@Body body: JsonObject): Call<AboutResponse>

    /**
     * The whole menu of the current branch: categories, items, modifier groups, labels, special
     * offers and the regional settings.
     */
    @POST("branch_data")
    fun getBranchData(@Body body: JsonObject): Call<BranchDataResponse>

    /**
     * Returns the client's saved addresses for the session in the headers.
     */
    @POST("addresses")
    fun getAddresses(@Body body: JsonObject): Call<AddressesResponse>

    /**
     * A null action is left out of the query, and the server then adds an address without an id
     * and updates one that has an id.
     */
    @POST("addresses/save")
    fun postAddress(@Query("action") actionType: String?, @Body address: Address): Call<SendAddressResponse>

    /**
     * Answers with the same response type as addresses/save.
     */
    @POST("addresses/delete")
    fun deleteAddress(@Body body: JsonObject): Call<SendAddressResponse>

    /**
     * Sent with an empty body; the session header tells the server whose favorites to return.
     */
    @POST("favorites")
    fun getFavoriteItems(): Call<FavoriteResponse>

    /**
     * The body is whatever the updating command builds; the answer is an UpdateFavoriteResponse.
     */
    @POST("favorites/update")
    fun updateFavoriteItems(@Body body: JsonObject): Call<UpdateFavoriteResponse>

    /**
     * Body: limit, last_receive_id, timestamp, type ("all" or "client").
     */
    @POST("feedbacks")
    fun getFeedBacks(@Body body: JsonObject): Call<FeedBackResponse>

    /**
     * The plain-text form of feedback; send_with_image is the multipart form with a photo.
     */
    @POST("feedbacks/send")
    fun sendFeedBack(@Body body: JsonObject): Call<SendFeedBackResponse>

    @Multipart
    @POST("feedbacks/send_with_image")
    fun sendFeedBackWithImage(
        @Part("text") text: RequestBody,
        @Part("status") status: RequestBody,
        @Part("order_id") orderId: RequestBody,
        @Part photo: MultipartBody.Part
    ): Call<SendFeedBackResponse>

    /**
     * Body: id, and promo_code for a promo-code offer. Answers whether the user may have the offer,
     * and when not, the reason's code and message.
     */
    @POST("special_offers/check")
    fun checkSpecialOffer(@Body body: JsonObject): Call<CheckSpecialOfferResponse>

    /**
     * The body is the one the notifications command builds.
     */
    @POST("notifications")
    fun getNotifications(@Body body: JsonObject): Call<NotificationResponse>

    /**
     * GetOrderHistoryCommand sends this with the id of the last loaded order and the page size.
     */
    @POST("orders/history")
    fun getOrderHistory(@Body body: JsonObject): Call<OrderHistoryResponse>

    /**
     * Body: the order built by OrderManager.getOrder.
     */
    @POST("orders/send")
    fun sendOrder(@Body body: JsonObject): Call<SendOrderResponse>

    /**
     * The action ("pay", "check" or "cancel") picks the operation on the order whose order_id is
     * in the body.
     */
    @POST("orders/web/{action}")
    fun sendWebOrder(@Path("action") action: String, @Body body: JsonObject): Call<SendWebOrderResponse>

    /**
     * The body is the one the vacancies command builds.
     */
    @POST("vacancies")
    fun getVacancies(@Body body: JsonObject): Call<VacanciesResponse>

    /**
     * Body: vacancy_id and the candidate's fields (name, phone, email, message, birthday, gender,
     * education).
     */
    @POST("vacancies/candidate")
    fun sendCandidate(@Body body: JsonObject): Call<NewCandidateResponse>

    /**
     * Served by the settings server, so the call must be made on ApiHandler.settingsApiService.
     */
    @POST("locations")
    fun getLocations(@Body body: JsonObject): Call<LocationsResponse>

    /**
     * Served by the settings server, like getLocations.
     */
    @POST("settings")
    fun getSettings(@Body body: JsonObject): Call<SettingsResponse>

    /**
     * The action "send_code" (body: phone, name, date_of_birth, gender, referral_code, captcha)
     * asks for a confirmation by the method the answer names; "confirm" (body: phone, code,
     * request_id) answers with the session of the phone's client once confirmed.
     */
    @POST("auth/{action}")
    fun auth(@Path("action") action: String, @Body body: JsonObject): Call<AuthSessionResponse>

    /**
     * The signed-in client (session header); "client/update" takes name and date_of_birth.
     */
    @POST("client")
    fun getClient(@Body body: JsonObject): Call<ClientResponse>

    /**
     * The answer has the same type as getClient.
     */
    @POST("client/update")
    fun updateClient(@Body body: JsonObject): Call<ClientResponse>

    /**
     * Like the other client calls, it relies on the Session-Id header.
     */
    @POST("bonuses")
    fun getBonuses(@Body body: JsonObject): Call<BonusesResponse>

    /**
     * The protocols of the geocoder that address search and the map use.
     */
    @POST("geocoding")
    fun getGeocoding(@Body body: JsonObject): Call<GeocodingProtocolResponse>
}
