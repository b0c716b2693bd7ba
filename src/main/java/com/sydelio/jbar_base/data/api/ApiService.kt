/*
 * Retrofit description of the backend calls; JBarWebservice turns it into defaultService. Every
 * call is a suspend POST to a path relative to the base URL. All calls except the upload send form
 * fields from a map the caller builds, so the field names are the caller's responsibility. Each
 * call returns a Gson-parsed model, and a non-2xx status makes the call throw instead of
 * returning.
 */
package com.sydelio.jbar_base.data.api

import com.sydelio.jbar_base.data.api.model.BaseResponseModel
import com.sydelio.jbar_base.data.api.model.CityStateResponse
import com.sydelio.jbar_base.data.api.model.CoDriversResponse
import com.sydelio.jbar_base.data.api.model.CommentListResponse
import com.sydelio.jbar_base.data.api.model.FleetAndLoaderResponse
import com.sydelio.jbar_base.data.api.model.GetProfileResponse
import com.sydelio.jbar_base.data.api.model.LoadTypeResponse
import com.sydelio.jbar_base.data.api.model.OrdersResponse
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {
    @FormUrlEncoded
    @POST("register")
    suspend fun login(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponseModel

    @FormUrlEncoded
    @POST("verify")
    suspend fun verify(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponseModel

    /**
     * Sends a single part that the caller builds completely, including its form name and file
     * body.
     */
    @Multipart
    @POST("UploadFiles")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part
    ): BaseResponseModel

    @FormUrlEncoded
    @POST("setProfile")
    suspend fun setProfile(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponseModel

    @FormUrlEncoded
    @POST("getProfile")
    suspend fun getProfile(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>
    ): GetProfileResponse

    /**
     * Posts to getType, not to a path that matches the method name.
     */
    @FormUrlEncoded
    @POST("getType")
    suspend fun getFleetAndLoaders(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>,
    ): FleetAndLoaderResponse

    @FormUrlEncoded
    @POST("addDriver")
    suspend fun addCoDriver(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>,
    ): BaseResponseModel

    @FormUrlEncoded
    @POST("getCoDriver")
    suspend fun getCoDrivers(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>,
    ): CoDriversResponse

    @FormUrlEncoded
    @POST("getCity")
    suspend fun getCity(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>,
    ): CityStateResponse

    @FormUrlEncoded
    @POST("getLoadType")
    suspend fun getLoadTypes(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>
    ): LoadTypeResponse

    /**
     * getOrders and getClientOrders parse the same OrdersResponse but call different paths.
     */
    @FormUrlEncoded
    @POST("getOrder")
    suspend fun getOrders(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>
    ): OrdersResponse

    @FormUrlEncoded
    @POST("getOrderClient")
    suspend fun getClientOrders(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>
    ): OrdersResponse

    @FormUrlEncoded
    @POST("getAllComment")
    suspend fun getComments(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>,
    ): CommentListResponse
}
