package org.jallavex.peaky.notification.model

import com.google.gson.annotations.SerializedName

/**
 * A notification action as the data message gives it, e.g.
 * {"title":"Call","type":"dial","data":"..."}; the handler decides what type and data mean.
 */
data class ActionMeta(
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("data") val data: String?,
)
