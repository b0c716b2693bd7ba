/*
 * Loads a FleetAndLoaderResponse through DataRepository::getFleetAndLoaders, and Params carries an
 * optional parent fleet id that is null by default.
 */
package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.FleetAndLoaderResponse
import com.sydelio.jbar_base.data.repo.DataRepository

import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class FleetsViewModel : ResourceViewModel<FleetsViewModel.Params, FleetAndLoaderResponse>(
    Params(), DataRepository::getFleetAndLoaders
) {
    data class Params(
        var parentFleetId: String? = null,
    )
}
