/*
 * Retrofit declarations of the server calls. RetrofitProvider builds an implementation, and each
 * relative path resolves against its base URL.
 */
package com.cyvelia.easyscreenrotation.datalayers.retrofit;

import com.common.module.model.AdDataResponse;
import com.common.module.model.Consent;
import com.common.module.model.ConsentResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The calls to the consent and ad servers. */
public interface ApiInterface {
    /**
     * Gson turns the map into the JSON request body.
     */
    @POST("consent")
    Call<Consent> getConsent(@Body HashMap<String, Object> data);

    @POST("consent/selection")
    Call<ConsentResponse> postSelection(@Body HashMap<String, Object> data);

    /**
     * appKey is sent as a query parameter.
     */
    @GET("ads")
    Call<AdDataResponse> getServerAdsUsingAppKey(@Query("appKey") String appKey);
}
