/*
 * Status code and message that the API response classes inherit.
 */
package com.sydelio.jbar_base.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class BaseResponseModel(
    @SerializedName("status") val status : Int = 0,
    @SerializedName("message") val message: String = "",
) {
    /**
     * Only exactly 200 counts; the default 0 fails.
     */
    val isOk : Boolean
        get() = status == 200

    var isUsedObject : Boolean = false
}
