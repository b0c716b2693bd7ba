/*
 * Pages brief orders. The base class builds each key with a default Params, passes it to getOrders
 * and keeps only the items of each response. The page size is declared as 20.
 */
package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.BriefOrderModel
import com.sydelio.jbar_base.data.api.model.CityStateModel
import com.sydelio.jbar_base.data.model.FleetChip
import com.sydelio.jbar_base.data.repo.DataRepository
import org.jallavex.spreaded.ui.viewmodel.DataPagingViewModel

class ListOrdersViewModel : DataPagingViewModel<ListOrdersViewModel.Params, BriefOrderModel>(
    keyCreator = { Params() },
    executor = { DataRepository.getOrders(it).items }
) {
    data class Params(
        var forceClientOrders:Boolean=false,
        var originCity: CityStateModel?=null,
        var destinCity: CityStateModel?=null,
        var currentTab:Int=0,
        var fleets:List<FleetChip>?=null,
        var isFavorite:Boolean=false,
    ): BaseKey() {
        /**
         * copy() is the data-class shallow copy, so a clone shares its fleets list and city
         * objects with the original.
         */
        override fun clone(): BaseKey = copy()

        // Equality is decided by the base key and the page only, not by the filter fields
        override fun equals(other: Any?): Boolean {
            return super.equals(other) && (other as? Params)?.page == page
        }
    }
    override val pageSize: Int
        get() = 20
}
