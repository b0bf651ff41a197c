/*
 * Declares the Retrofit HTTP endpoints the app calls: OAuth token refresh, map markers, sending a
 * one-time code, changing a password, route directions, uploading a photo URL, listing proposals
 * and joining one, and reading balances. Every method returns an unexecuted Call, so nothing is
 * sent until the caller runs it with execute or enqueue.
 */
package by.com.bratetra.assistant4life.legacy.api;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.models.map.GMapMarkers;
import by.com.bratetra.assistant4life.legacy.models.map.RouteResponse;
import by.com.bratetra.assistant4life.legacy.models.mlls.Offers;
import by.com.bratetra.assistant4life.legacy.models.newbalances.NewBalances;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Form-encoded, so each argument is sent as a named form field, including the refresh token
     * used for the grant.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Authorization> requestToken(@Field("Authorization-id") String userId,
                                     @Field("grant_type") String type,
                                     @Field("client_id") String id,
                                     @Field("client_secret") String secret,
                                     @Field("refresh_token") String refresh);

    @GET("gmaps.kml")
    Call<GMapMarkers> getMapMarkers();

    /**
     * Sends the user and channel as form fields.
     */
    @FormUrlEncoded
    @POST("api/v1/otp/send")
    Call<APIResponse> sendOtp(@Field("user") String user, @Field("channel") String channel);

    /**
     * Posts user, channel, code and new password together as form fields.
     */
    @FormUrlEncoded
    @POST("api/v1/user/changepass")
    Call<APIResponse> changePassword(@Field("user") String user, @Field("channel") String channel,
                                     @Field("code") String code, @Field("password") String password);

    /**
     * The fixed query string already carries sensor and units; origin, destination, mode and key
     * are appended to it as further query parameters.
     */
    @GET("maps/api/directions/json?&sensor=true&units=metric")
    Call<RouteResponse> getDirections(@Query("origin") String origin, @Query("destination") String destination,
                                      @Query("mode") String mode, @Query("key") String key);

    @FormUrlEncoded
    @POST("api/send-foto")
    Call<APIResponse> sendPhotoUrl(@Field("url_img") String url);

    @GET("api/v1/proposals/")
    Call<List<Offers>> getProposals();

    /**
     * The proposal id is substituted into the path, and the request has no body.
     */
    @POST("api/v2/customer/participate/{proposalId}")
    Call<APIResponse> participateInProposal(@Path("proposalId") int proposalId);

    @GET("api/v2/getBalances")
    Call<NewBalances> getBalances();
}
