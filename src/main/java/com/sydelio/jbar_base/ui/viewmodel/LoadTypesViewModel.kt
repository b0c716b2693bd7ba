/*
 * Holds a single load-type lookup: loadTypes gets a Params whose query starts empty and returns
 * one LoadTypeResponse.
 */
package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.LoadTypeResponse
import com.sydelio.jbar_base.data.repo.DataRepository
import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class LoadTypesViewModel : ResourceViewModel<LoadTypesViewModel.Params,LoadTypeResponse>(
    params = LoadTypesViewModel.Params(),
    executor = { DataRepository.loadTypes(it) }
) {
    data class Params(var query:String="")
}
