/*
 * Pages Comment items for one order from DataRepository::getComments, 20 per page, with a lambda
 * building each default key.
 */
package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.Comment
import com.sydelio.jbar_base.data.repo.DataRepository

import org.jallavex.spreaded.ui.viewmodel.DataPagingViewModel

class CommentsViewModel : DataPagingViewModel<CommentsViewModel.Params, Comment>(
    { Params() },
    DataRepository::getComments
) {
    override val pageSize: Int get() {
        return 20
    }

    data class Params(
        var orderId: String = "",
    ) : BaseKey() {
        /**
         * copy() sets only orderId, so any BaseKey state starts as on a new key.
         */
        override fun clone(): Params {
            return this.copy()
        }

        // Equal only when the base key matches and the other key is on the same page
        override fun equals(other: Any?): Boolean {
            return super.equals(other) && (other as? Params)?.page == this.page
        }

        /**
         * Keys for the same order on different pages share a hash, and equals still tells them
         * apart.
         */
        override fun hashCode(): Int {
            return orderId.hashCode()
        }
    }
}
