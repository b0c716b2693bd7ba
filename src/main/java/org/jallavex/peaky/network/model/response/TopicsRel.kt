package org.jallavex.peaky.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * The "rel" part of the instance-id info: subscribed topic names, each with its details (such as
 * "addDate").
 */
data class TopicsRel(
    @SerializedName("topics") val topics: Map<String, Map<String, Any?>?>?,
)
