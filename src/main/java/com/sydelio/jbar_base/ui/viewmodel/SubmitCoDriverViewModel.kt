/*
 * Pairs a mutable Params holding a phone number with DataRepository::submitCoDriver as the request
 * of a ResourceViewModel typed to BaseResponseModel.
 */
package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.BaseResponseModel
import com.sydelio.jbar_base.data.repo.DataRepository
import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class SubmitCoDriverViewModel : ResourceViewModel<SubmitCoDriverViewModel.Params, BaseResponseModel>(
    Params(), DataRepository::submitCoDriver
) {

    data class Params(
        var phone: String? = null
    )
}
