/*
 * Retrofit endpoints for payments: one creates an order and one runs checkMsisdn, each sending its
 * request object as the body, serialised by the Retrofit converter.
 */
package by.com.bratetra.assistant4life.legacy.api;

import by.com.bratetra.assistant4life.legacy.models.assist.MsisdnRequest;
import by.com.bratetra.assistant4life.legacy.models.assist.MsisdnResponse;
import by.com.bratetra.assistant4life.legacy.models.assist.PaymentRequest;
import by.com.bratetra.assistant4life.legacy.models.assist.PaymentResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaymentApi {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/api/v1/orders")
    Call<PaymentResponse> createPayment(@Body PaymentRequest paymentRequest);

    /**
     * Also rooted at the host, like createPayment.
     */
    @POST("/api/v1/checkMsisdn")
    Call<MsisdnResponse> checkMsisdn(@Body MsisdnRequest msisdnRequest);
}
