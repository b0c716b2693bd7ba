/*
 * Represents one load type parsed from JSON and made Parcelable through kotlinx.parcelize.
 */
package com.sydelio.jbar_base.data.api.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoadType(
    @SerializedName("loadTypeID") var loadTypeID: String,
    @SerializedName("title") var title: String

) : Parcelable {
    /**
     * Anything that renders items through toString, such as an ArrayAdapter, shows the title.
     */
    override fun toString() = title
}
