/*
 * Holds a Gson-deserialized topics response in which any field may be null.
 */
package org.jallavex.peaky.network.model.response

import com.google.gson.annotations.SerializedName

data class GetTopicsResponse(
    @SerializedName("applicationVersion") val applicationVersion: String?,
    @SerializedName("application") val application: String?,
    @SerializedName("rel") val rel: TopicsRel?,
    @SerializedName("platform") val platform: String?,
) {
    /**
     * Returns null if rel or its topics are missing; otherwise each topic's key, in order.
     */
    fun getTopics(): List<String>? = rel?.topics?.map { it.key }
}
