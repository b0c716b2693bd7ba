/*
 * Carries a profile reply: the user object and a base URL string, plus BaseResponseModel's fields.
 */
package com.sydelio.jbar_base.data.api.model

import com.google.gson.annotations.SerializedName
import com.sydelio.jbar_base.data.model.User

class GetProfileResponse(
    @SerializedName("user")
    val user: User,
    @SerializedName("baseURL")
    val baseURL: String
) : BaseResponseModel()
