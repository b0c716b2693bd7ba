package org.jallavex.peaky.notification.model

import com.google.gson.annotations.SerializedName
import org.jallavex.peaky.notification.enums.BigStyleType

/**
 * The expanded style, e.g. {"type":"BIG_PICTURE","picture":"https://..."}; picture is used only by
 * BIG_PICTURE.
 */
data class BigStyleMeta(
    @SerializedName("type") val type: BigStyleType?,
    @SerializedName("picture") val picture: String?,
)
