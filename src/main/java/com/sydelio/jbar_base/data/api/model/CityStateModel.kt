/*
 * One city or state entry; lat and lon are nullable and kept as strings.
 */
package com.sydelio.jbar_base.data.api.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class CityStateModel(
    @SerializedName("parentID") var parentID: String,
    @SerializedName("title") var title: String,
    @SerializedName("userID") var userID: String,
    @SerializedName("lat") var lat: String?,
    @SerializedName("lon") var lon: String?
) : Parcelable {
    /**
     * Returns just the title, so anything showing the item through toString shows only that.
     */
    override fun toString(): String {
        return title
    }
}
