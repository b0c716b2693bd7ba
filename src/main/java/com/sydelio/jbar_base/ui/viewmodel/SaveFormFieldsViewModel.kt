package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.BaseResponseModel
import com.sydelio.jbar_base.data.repo.DataRepository
import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class SaveFormFieldsViewModel : ResourceViewModel<SaveFormFieldsViewModel.Params,BaseResponseModel>(
    key = SaveFormFieldsViewModel.Params(),
    repo = { DataRepository.setFormFields(it) }
) {
    // Both maps default to empty, and the read-only Map type hides from callers that they are
    // mutable.
    data class Params(
        val data: Map<String, String> = mutableMapOf(),
        val uploads: Map<String, String> = mutableMapOf()
    )
}
