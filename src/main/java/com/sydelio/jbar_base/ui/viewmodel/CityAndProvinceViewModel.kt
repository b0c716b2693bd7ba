/*
 * Wires DataRepository::getCity into a ResourceViewModel that yields a CityStateResponse, starting
 * from a default Params instance.
 */
package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.CityStateModel
import com.sydelio.jbar_base.data.api.model.CityStateResponse
import com.sydelio.jbar_base.data.repo.DataRepository

import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class CityAndProvinceViewModel :
    ResourceViewModel<CityAndProvinceViewModel.Params, CityStateResponse>(
        Params(), DataRepository::getCity
    ) {
    /**
     * The fields are mutable, so callers can change the query and the parent state on that
     * instance.
     */
    data class Params(var query: String = "", var parentState: CityStateModel? = null)
}
