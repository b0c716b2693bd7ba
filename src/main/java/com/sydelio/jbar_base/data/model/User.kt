/*
 * Holds one user record that Gson maps to and from JSON, where each SerializedName key equals its
 * property name, so renaming a property in Kotlin leaves the JSON key unchanged.
 */
package com.sydelio.jbar_base.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable nullable String defaulting to empty. Because all parameters have
 * defaults, Kotlin emits a no-argument constructor that Gson can use, so keys missing from the
 * JSON stay empty while an explicit JSON null yields null, and callers must handle both. Id-like
 * fields such as cityID and userID are also strings.
 */
data class User(
    @SerializedName("address")
    var address: String? = "",
    @SerializedName("cartDriver")
    var cartDriver: String? = "",
    @SerializedName("cartMelliModir")
    var cartMelliModir: String? = "",
    @SerializedName("cartNavgan")
    var cartNavgan: String? = "",
    @SerializedName("cityID")
    var cityID: String? = "",
    @SerializedName("coName")
    var coName: String? = "",
    @SerializedName("code")
    var code: String? = "",
    @SerializedName("codeMelli")
    var codeMelli: String? = "",
    @SerializedName("emPhone")
    var emPhone: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("pelak1")
    var pelak1: String? = "",
    @SerializedName("pelak2")
    var pelak2: String? = "",
    @SerializedName("pelakHarf")
    var pelakHarf: String? = "",
    @SerializedName("pelakIran")
    var pelakIran: String? = "",
    @SerializedName("phone")
    var phone: String? = "",
    @SerializedName("profileImage")
    var profileImage: String? = "",
    @SerializedName("rooznameOrParvane")
    var rooznameOrParvane: String? = "",
    @SerializedName("shenaseSherkat")
    var shenaseSherkat: String? = "",
    @SerializedName("status")
    var status: String? = "",
    @SerializedName("statusMessage")
    var statusMessage: String? = "",
    @SerializedName("typeID")
    var typeID: String? = "",
    @SerializedName("userID")
    var userID: String? = "",
    @SerializedName("userType")
    var userType: String? = ""
)
