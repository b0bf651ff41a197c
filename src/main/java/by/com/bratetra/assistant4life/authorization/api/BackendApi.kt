package by.com.bratetra.assistant4life.authorization.api

import by.com.bratetra.assistant4life.data.retrofit.entity.Balance
import by.com.bratetra.assistant4life.data.retrofit.entity.balancedetails.BalanceDetailResponse
import by.com.bratetra.assistant4life.legacy.APIResponse
import by.com.bratetra.assistant4life.legacy.chat.models.Destination
import by.com.bratetra.assistant4life.legacy.chat.models.DestinationResponse
import by.com.bratetra.assistant4life.legacy.chat.models.DestinationsResponse
import by.com.bratetra.assistant4life.legacy.chat.models.HistoryResponse
import by.com.bratetra.assistant4life.legacy.chat.models.MessageBody
import by.com.bratetra.assistant4life.legacy.models.AppVersion
import by.com.bratetra.assistant4life.legacy.models.Banners
import by.com.bratetra.assistant4life.legacy.models.SendFireToURl
import by.com.bratetra.assistant4life.legacy.models.SendFireTokenModel
import by.com.bratetra.assistant4life.legacy.models.UrlResponse
import by.com.bratetra.assistant4life.legacy.models.actions.Actions
import by.com.bratetra.assistant4life.legacy.models.functions.Forwarding
import by.com.bratetra.assistant4life.legacy.models.news.News
import by.com.bratetra.assistant4life.legacy.models.profile.Email
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesChangeTraffic
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesColorList
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesInvite
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesParams
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesProfile
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesService
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable
import by.com.bratetra.assistant4life.ponycorn.models.PonyHistoryResponse
import by.com.bratetra.assistant4life.ponycorn.models.PonyRog
import by.com.bratetra.assistant4life.ponycorn.models.PonyRules
import by.com.bratetra.assistant4life.ponycorn.models.PonyWin

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API interface for backend communication.
 */
@JvmSuppressWildcards
interface BackendApi {

    /**
     * API endpoint for retrieving news.
     */
    @GET("api/v2/getNews")
    fun getNews(): Call<News>

    /**
     * API endpoint for retrieving tariffs.
     */
    @GET("api/v2/tariffs")
    fun getTariffs(): Call<List<TariffsAvailable>>

    /**
     * API endpoint for retrieving banners.
     */
    @GET("api/v1/banners")
    fun getBanners(): Call<List<Banners>>

    /**
     * API endpoint for retrieving actions.
     */
    @GET("api/v2/getActions")
    fun getActions(): Call<Actions>

    /**
     * API endpoint for retrieving services.
     */
    @GET("api/v2/services")
    fun getServices(): Call<List<ServicesAvailable>>

    /**
     * API endpoint for retrieving user profile.
     */
    @GET("api/v1/subscriber/profile")
    fun getProfile(): Call<UserProfile>

    /**
     * API endpoint for retrieving available tariffs.
     */
    @GET("api/v1/subscriber/tariff/available")
    fun getAvailableTariffs(): Call<List<TariffsAvailable>>

    /**
     * API endpoint for update email.
     */
    @PUT("api/v1/subscriber/profile/email")
    fun updateEmail(@Body request: Email): Call<APIResponse>

    /**
     * API endpoint for retrieving app version.
     */
    @GET("api/v1/version")
    fun getVersion(): Call<AppVersion>

    /**
     * API endpoint available services.
     */
    @GET("api/v1/subscriber/services/available")
    fun getAvailableServices(): Call<List<ServicesAvailable>>

    /**
     * API endpoint balance.
     */
    @GET("api/v2/getBalances")
    fun getBalance(): Call<Balance>

    /**
     * API endpoint detailed balance.
     */
    @GET("api/v2/getDetailedBalances")
    fun getDetailedBalances(): Call<BalanceDetailResponse>

    /**
     * API endpoint forwarding.
     */
    @GET("api/v1/subscriber/forwarding")
    fun getForwarding(): Call<Forwarding>

    /**
     * API endpoint for set forwarding.
     */
    @POST("api/v1/subscriber/forwarding/{code}/{phone}")
    fun setForwarding(@Path("code") flag: String, @Path("phone") phone: String): Call<APIResponse>

    /**
     * API endpoint for canceling forwarding.
     */
    @DELETE("api/v1/subscriber/forwarding/{code}")
    fun cancelForwarding(@Path("code") flag: String): Call<APIResponse>

    /**
     * API endpoint for activating service.
     */
    @POST("api/v1/subscriber/services/{code}")
    fun activateService(@Path("code") serviceId: String): Call<APIResponse>

    /**
     * API endpoint for balance transfer.
     */
    @POST("api/v1/subscriber/balances/transfer/{msisdn}/{amount}")
    fun transferBalance(
        @Path("msisdn") phone: String, @Path("amount") amount: Double
    ): Call<APIResponse>

    /**
     * API endpoint for balance transfer.
     */
    @POST("api/v1/subscriber/balances/transfer/{msisdn}/{amount}")
    fun transferBalanceStringAmount(
        @Path("msisdn") phone: String, @Path("amount") amount: String
    ): Call<APIResponse>

    /**
     * API endpoint for changing trafficOnNextMonth.
     */
    @PUT("api/v1/bundles/trafficOnNextMonth")
    fun changeTrafficNextMonth(@Body request: BundlesChangeTraffic): Call<APIResponse>

    /**
     * API endpoint for retrieving the tariff change message.
     */
    @GET("api/v2/changeTariffMess")
    fun getChangeTariffMessage(
        @Query("from") from: String, @Query("to") to: String
    ): Call<APIResponse>

    /**
     * API endpoint for changing tariff.
     */
    @PUT("api/v1/subscriber/tariff/{code}")
    fun changeTariff(@Path("code") flag: String): Call<APIResponse>

    /**
     * API endpoint for deactivateService.
     */
    @DELETE("api/v1/subscriber/services/{code}")
    fun deactivateService(@Path("code") flag: String): Call<APIResponse>

    /**
     * API endpoint for changeTraffic.
     */
    @PUT("api/v1/bundles/traffic")
    fun changeTraffic(@Body request: BundlesChangeTraffic): Call<APIResponse>

    /**
     * API endpoint for revokeUser.
     */
    @DELETE("api/v1/bundles/deleteUserFromGroup")
    fun removeUserFromGroup(@Query("msisdn") phone: String): Call<APIResponse>

    /**
     * API endpoint for bundleServiceList.
     */
    @GET("api/v1/subscriber/bundles/services")
    fun getBundleServices(): Call<List<BundlesService>>

    /**
     * API endpoint for bundleProfile.
     */
    @GET("api/v1/subscriber/bundles/profileForBundle")
    fun getBundleProfile(): Call<BundlesProfile>

    /**
     * API endpoint for bundleColorList.
     */
    @GET("api/v1/subscriber/bundles/colors")
    fun getBundleColors(): Call<BundlesColorList>

    /**
     * API endpoint for bundleUserList.
     */
    @GET("api/v1/subscriber/bundles/listOfMembers")
    fun getBundleMembers(): Call<List<BundlesMembers>>

    /**
     * API endpoint for setBundleParams.
     */
    @PUT("api/v1/subscriber/bundles/params")
    fun updateBundleParams(@Body request: BundlesParams): Call<APIResponse>

    /**
     * API endpoint for sendBundleInvite.
     */
    @POST("api/v1/bundles/sendInvite")
    fun sendBundleInvite(@Body request: BundlesInvite): Call<APIResponse>

    /**
     * API endpoint for setBundleNotification.
     */
    @FormUrlEncoded
    @POST("api/v1/subscriber/bundles/setNotificationsOnOff")
    fun setBundleNotifications(
        @Field("msisdn") msisdn: String, @Field("needSend") enable: Boolean
    ): Call<APIResponse>

    /**
     * API endpoint for getPonyHistory.
     */
    @GET("api/shakewin/history")
    fun getPonyHistory(): Call<PonyHistoryResponse>

    /**
     * API endpoint for getPonyRog.
     */
    @GET("api/shakewin/status")
    fun getPonyStatus(): Call<PonyRog>

    /**
     * API endpoint for getPonyWin.
     */
    @GET("api/shakewin/gift")
    fun getPonyWin(): Call<PonyWin>

    /**
     * API endpoint for getPonyRules.
     */
    @GET("api/shakewin/rules")
    fun getPonyRules(): Call<PonyRules>

    /**
     * API endpoint for getDestinations.
     */
    @POST("api/support/1.1/getDestinations")
    fun getDestinations(): Call<DestinationsResponse>

    /**
     * API endpoint for selectDestination.
     */
    @POST("api/support/1.1/selectDestination")
    fun selectDestination(@Body destination: Destination): Call<Void>

    /**
     * API endpoint for getCurrentDestination.
     */
    @POST("api/support/1.1/getCurrentDestination")
    fun getCurrentDestination(@Body destination: Destination): Call<DestinationResponse>

    /**
     * API endpoint for sendText.
     */
    @POST("api/support/1.1/sendText")
    fun sendText(@Body message: MessageBody): Call<Void>

    /**
     * API endpoint for sendFile.
     */
    @POST("api/support/1.1/sendFile")
    fun sendFile(@Body message: MessageBody): Call<Void>

    /**
     * API endpoint for getHistory.
     */
    @POST("api/support/1.1/getHistory")
    fun getSupportHistory(@Body destination: Destination): Call<HistoryResponse>

    /**
     * API endpoint for addFile.
     */
    @POST("api/support/addFile")
    fun addFile(@Body file: SendFireToURl): Call<UrlResponse>

    /**
     * API endpoint for sending the Firebase token.
     */
    @POST("api/support")
    fun createSupportRequest(@Body request: SendFireTokenModel): Call<Void>

    /**
     * API endpoint for delete device.
     */
    @DELETE("api/support/delete")
    fun deleteSupportDevice(
        @Query("msisdn") phone: String, @Query("device_id") identifier: String
    ): Call<Void>

    /**
     * This empty companion lets other code declare extension members on BackendApi.Companion.
     */
    companion object
}
