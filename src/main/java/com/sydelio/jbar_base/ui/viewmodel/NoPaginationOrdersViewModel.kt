/*
 * Fetches orders as one whole OrdersResponse. It reuses the paged list's Params with default
 * filters rather than keeping only the items.
 */
package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.OrdersResponse
import com.sydelio.jbar_base.data.repo.DataRepository
import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class NoPaginationOrdersViewModel : ResourceViewModel<ListOrdersViewModel.Params,OrdersResponse>(
    params = ListOrdersViewModel.Params(),
    executor = { DataRepository.getOrders(it) }
) {
}
