/*
 * Pairs mutable Params of order ID, comment text and rating with DriverRepository::setComment in
 * ResourceViewModel. The defaults are empty strings and rating zero.
 */
package org.jallavex.jbar.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.BaseResponseModel

import org.jallavex.jbar.data.repo.DriverRepository
import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class SubmitCommentViewModel :
    ResourceViewModel<SubmitCommentViewModel.Params, BaseResponseModel>(
        Params(),
        DriverRepository::setComment
    ) {

    data class Params(
        var orderID: String = "",
        var comment: String = "",
        var rating: Int = 0
    )

}
