/*
 * One entry of the codrivers list; only dusername is nullable.
 */
package com.sydelio.jbar_base.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Codriver(
    @SerializedName("did")
    var did: String,
    @SerializedName("dname")
    var dname: String,
    @SerializedName("dusername")
    var dusername: String?
) {
    /**
     * Yields dname, so text rendering shows only that.
     */
    override fun toString(): String {
        return dname
    }
}
