/*
 * One order summary read from JSON; as a Parcelable it can be put into a Bundle or Intent.
 */
package com.sydelio.jbar_base.data.api.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Both prices are Long, and only status is declared nullable.
 */
@Keep
@Parcelize
data class BriefOrderModel(
    @SerializedName("destin") var destin: String,
    @SerializedName("orderID") var orderID: String,
    @SerializedName("origin") var origin: String,
    @SerializedName("pricePerTon") var pricePerTon: Long,
    @SerializedName("priceTotal") var priceTotal: Long,
    @SerializedName("status") var status: String?,
    @SerializedName("viewNumber") var viewNumber: String
) : Parcelable
