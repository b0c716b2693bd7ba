/*
 * Describes one titled entry Gson reads from JSON, with optional parent and type IDs;
 * Serializable.
 */
package com.sydelio.jbar_base.data.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FleetAndLoaderModel(
    @SerializedName("title") var title: String,
    @SerializedName("parentID") var parentID: String?,
    @SerializedName("typeID") var typeID: String?
): Serializable
