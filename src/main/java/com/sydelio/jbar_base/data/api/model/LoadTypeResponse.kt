/*
 * Wraps the "lst" array of LoadType entries; isEmpty counts a null or empty list as no data.
 */
package com.sydelio.jbar_base.data.api.model

import com.google.gson.annotations.SerializedName

import org.jallavex.spreaded.net.IsDataEmpty

class LoadTypeResponse(
    @SerializedName("lst")
    val items: List<LoadType>,
): BaseResponseModel(), IsDataEmpty {
    override fun isEmpty() = items.isNullOrEmpty()
}
