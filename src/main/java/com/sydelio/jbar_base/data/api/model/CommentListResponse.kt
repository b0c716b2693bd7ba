/*
 * Comments from JSON key lst, with inherited status and message.
 */
package com.sydelio.jbar_base.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CommentListResponse(
    @SerializedName("lst") val comments: List<Comment>
) : BaseResponseModel()
