/*
 * One client comment as served by the API; every field, including clientMark and both date fields,
 * is kept as a raw String.
 */
package com.sydelio.jbar_base.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Comment(
    @SerializedName("clientImage") var clientImage: String,
    @SerializedName("clientMark") var clientMark: String,
    @SerializedName("clientTitle") var clientTitle: String,
    @SerializedName("content") var content: String,
    @SerializedName("date") var date: String,
    @SerializedName("srtdate") var srtdate: String
)
