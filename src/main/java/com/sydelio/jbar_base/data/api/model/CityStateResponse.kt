package com.sydelio.jbar_base.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import org.jallavex.spreaded.net.IsDataEmpty

@Keep
class CityStateResponse(
    @SerializedName("lst") val items: List<CityStateModel>
) : BaseResponseModel(), IsDataEmpty {

    /**
     * Empty means no items, even when the status reports success; a response without the list is
     * empty too.
     */
    override fun isEmpty(): Boolean {
        return items.isNullOrEmpty()
    }
}
