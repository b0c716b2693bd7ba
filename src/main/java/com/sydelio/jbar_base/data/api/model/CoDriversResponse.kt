/*
 * Holds the codrivers list plus the inherited status and message.
 */
package com.sydelio.jbar_base.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CoDriversResponse(
    @SerializedName("codrivers")
    var codrivers: List<Codriver>
) : BaseResponseModel()
