/*
 * Pairs mutable Params holding an orderId, null by default, with DriverRepository::getOrderDetail
 * inside ResourceViewModel, which yields an OrderDetailModel.
 */
package org.jallavex.jbar.ui.viewmodel

import org.jallavex.jbar.data.api.model.OrderDetailModel
import org.jallavex.jbar.data.repo.DriverRepository
import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class OrderDetailsViewModel :
    ResourceViewModel<OrderDetailsViewModel.Params, OrderDetailModel>
        (Params(), DriverRepository::getOrderDetail) {

    data class Params(var orderId: String? = null)

}
