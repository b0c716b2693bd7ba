/*
 * Exposes suspend calls that turn view-model parameter objects into DriverService requests and
 * return the responses unchanged. The service handle is resolved lazily from the AppAgent default
 * store on first call. So the DriverWebserviceModule entry must already be registered there before
 * any of these methods run.
 */
package org.jallavex.jbar.data.repo

import com.sydelio.jbar_base.data.api.ApiService
import com.sydelio.jbar_base.data.api.JBarWebservice
import com.sydelio.jbar_base.data.api.model.BaseResponseModel
import org.jallavex.appagent.core.AppAgent
import org.jallavex.jbar.data.api.DriverService
import org.jallavex.jbar.data.api.model.OrderDetailModel
import org.jallavex.jbar.module.DriverWebserviceModule
import org.jallavex.jbar.ui.viewmodel.OrderDetailsViewModel
import org.jallavex.jbar.ui.viewmodel.SendProposalViewModel
import org.jallavex.jbar.ui.viewmodel.SubmitCommentViewModel

object DriverRepository {

    private val service: ApiService by lazy {
        (AppAgent.default
            .store
            .getCasted(JBarWebservice::class.java.name) as JBarWebservice)
            .defaultService
    }

    /**
     * Resolved once, on first access. The unchecked `as` cast throws if the store entry under this
     * class name is missing or is of another type.
     */
    private val driverService: DriverService by lazy {
        (AppAgent.default
            .store
            .getCasted(DriverWebserviceModule::class.java.name) as DriverWebserviceModule)
            .service
    }

    suspend fun getOrderDetail(params: OrderDetailsViewModel.Params): OrderDetailModel {
        // orderId is nullable here; `!!` throws NullPointerException before any request is made
        // when it is unset.
        return driverService.getOrderDetail(
            mapOf("orderID" to params.orderId!!)
        )
    }

    suspend fun sendOffer(params: SendProposalViewModel.Params): BaseResponseModel {
        return driverService.sendOffer(
            params.orderID,
            params.priceValue
        )
    }

    suspend fun setComment(params: SubmitCommentViewModel.Params): BaseResponseModel {
        // Order ID, comment text and rating travel together as one map keyed "orderID", "content"
        // and "mark"; the rating is sent under "mark".
        return driverService.setComment(
            mapOf(
                "orderID" to params.orderID,
                "content" to params.comment,
                "mark" to params.rating
            )
        )
    }
}
