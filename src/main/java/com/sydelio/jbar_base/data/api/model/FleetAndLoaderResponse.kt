/*
 * Wraps the "lst" array of FleetAndLoaderModel entries and reports whether it holds any.
 */
package com.sydelio.jbar_base.data.api.model

import com.google.gson.annotations.SerializedName

import org.jallavex.spreaded.net.IsDataEmpty

class FleetAndLoaderResponse(
    @SerializedName("lst")
    val items: List<FleetAndLoaderModel>,
): BaseResponseModel(), IsDataEmpty {
    /**
     * Gson can leave this non-null list null when "lst" is missing, so the null check matters.
     */
    override fun isEmpty() = items.isNullOrEmpty()
}
