/*
 * Wraps the optional "orderList" array of BriefOrderModel and reports empty when it is absent or
 * has no entries.
 */
package com.sydelio.jbar_base.data.api.model

import com.google.gson.annotations.SerializedName

import org.jallavex.spreaded.net.IsDataEmpty

class OrdersResponse(
    @SerializedName("orderList")
    val items: List<BriefOrderModel>?,
): BaseResponseModel(), IsDataEmpty {
    override fun isEmpty() = items == null || items.isEmpty()

}
