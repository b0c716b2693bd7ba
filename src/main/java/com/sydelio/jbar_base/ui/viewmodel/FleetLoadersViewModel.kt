/*
 * Uses the same loader and response as FleetsViewModel and reuses its Params type, so both are
 * driven by a parent fleet id.
 */
package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.FleetAndLoaderResponse
import com.sydelio.jbar_base.data.repo.DataRepository

import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class FleetLoadersViewModel :
    ResourceViewModel<FleetsViewModel.Params, FleetAndLoaderResponse>(
        FleetsViewModel.Params(), DataRepository::getFleetAndLoaders
    )
