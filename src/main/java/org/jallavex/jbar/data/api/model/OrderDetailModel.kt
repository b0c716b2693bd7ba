package org.jallavex.jbar.data.api.model

import com.google.gson.annotations.SerializedName
import com.sydelio.jbar_base.data.api.model.BaseResponseModel
import com.sydelio.jbar_base.data.api.model.CityStateModel
import com.sydelio.jbar_base.data.api.model.Comment
import com.sydelio.jbar_base.data.api.model.FleetAndLoaderModel

/**
 * Keys must match the incoming JSON exactly, misspellings included: "origing" fills origin,
 * "orderRespons" fills orderResponse and "pricePerKiloometre" fills pricePerKilometre. Changing a
 * key leaves that field unset instead of failing. orderResponse is typed Any?, so this class fixes
 * no structure for it.
 */
data class OrderDetailModel(
    @SerializedName("clientMark") var clientMark: Double,
    @SerializedName("clientName") var clientName: String,
    @SerializedName("clientStatus") var clientStatus: String,
    @SerializedName("orderStatus") var orderStatus: String,
    @SerializedName("clientPhone") var clientPhone: String,
    @SerializedName("clientTotalComment") var clientTotalComment: Int,
    @SerializedName("comments") var comments: List<Comment>,
    @SerializedName("description") var description: String,
    @SerializedName("destination") var destination: CityStateModel,
    @SerializedName("distance") var distance: String,
    @SerializedName("netPerTon") var netPerTon: Int,
    @SerializedName("netTotal") var netTotal: Int,
    @SerializedName("orderID") var orderID: String? = null,
    @SerializedName("orderRespons") var orderResponse: Any? = null,
    @SerializedName("origing") var origin: CityStateModel,
    @SerializedName("passedTime") var passedTime: String,
    @SerializedName("pricePerKiloometre") var pricePerKilometre: Int,
    @SerializedName("returnOrderCount") var returnOrderCount: Int,
    @SerializedName("totalView") var totalView: Int,
    @SerializedName("typeOrderList") var typeOrderList: List<FleetAndLoaderModel>
) : BaseResponseModel()
