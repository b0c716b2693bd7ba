package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.BaseResponseModel
import com.sydelio.jbar_base.data.repo.DataRepository
import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class SaveFormFieldsViewModel : ResourceViewModel<SaveFormFieldsViewModel.Params,BaseResponseModel>(
    params = SaveFormFieldsViewModel.Params(),
    executor = { DataRepository.setFormFields(it) }
) {
    // Both maps default to empty; data is mutable because the uploaded file ids are written into it.
    data class Params(
        val data: MutableMap<String, String> = mutableMapOf(),
        val uploads: Map<String, String> = mutableMapOf()
    )
}
