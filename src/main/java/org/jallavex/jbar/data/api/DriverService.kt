/*
 * A Retrofit interface with three suspend POST calls, each sent form-url-encoded to a path
 * relative to the base URL. The order-detail and comment calls take a free-form field map, and the
 * offer call sends an order ID and a price.
 */
package org.jallavex.jbar.data.api

import com.sydelio.jbar_base.data.api.model.BaseResponseModel

import org.jallavex.jbar.data.api.model.OrderDetailModel

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DriverService {

    @FormUrlEncoded
    @POST("getOrderDetail")
    suspend fun getOrderDetail(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): OrderDetailModel

    @FormUrlEncoded
    @POST("requestOrder")
    suspend fun sendOffer(@Field("orderID") orderId: String,
                  @Field("price") price: String): BaseResponseModel

    @FormUrlEncoded
    @POST("addComment")
    suspend fun setComment(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): BaseResponseModel

}
