/*
 * Loads a CoDriversResponse through DataRepository::getCoDrivers and uses a paging key type as the
 * ResourceViewModel's parameters.
 */
package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.CoDriversResponse
import com.sydelio.jbar_base.data.repo.DataRepository

import org.jallavex.spreaded.ui.viewmodel.DataPagingViewModel
import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class CoDriversViewModel : ResourceViewModel<CoDriversViewModel.Params, CoDriversResponse>(
    Params(), DataRepository::getCoDrivers
) {
    class Params : DataPagingViewModel.BaseKey() {
        /**
         * Params declares no state of its own, so cloning just builds a fresh instance.
         */
        override fun clone(): DataPagingViewModel.BaseKey {
            return Params()
        }
    }
}
