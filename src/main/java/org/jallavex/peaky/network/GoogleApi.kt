package org.jallavex.peaky.network

import org.jallavex.peaky.network.model.response.GetTopicsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Google's instance-id info call: the app, platform and topic subscriptions of one FCM token.
 */
interface GoogleApi {

    /**
     * @param auth "key=" followed by the FCM server key
     */
    @GET("iid/info/{token}?details=true")
    suspend fun getTopics(@Header("Authorization") auth: String, @Path("token") token: String): GetTopicsResponse
}
