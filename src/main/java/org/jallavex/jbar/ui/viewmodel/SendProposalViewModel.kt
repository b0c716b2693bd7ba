/*
 * Keeps a proposed price in LiveData, starting at 25,000,000, and wires three views to it.
 * Increase and decrease move the price by 1% of its current value. Submit copies the price into
 * Params.priceValue through setParams, and the Params go to ResourceViewModel together with
 * DriverRepository::sendOffer.
 */
package org.jallavex.jbar.ui.viewmodel

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.sydelio.jbar_base.data.api.model.BaseResponseModel

import kotlin.math.roundToInt

import org.jallavex.jbar.data.repo.DriverRepository
import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class SendProposalViewModel :
    ResourceViewModel<SendProposalViewModel.Params, BaseResponseModel>(
        Params(),
        DriverRepository::sendOffer
    ) {

    data class Params(
        var orderID: String = "",
        var priceValue: String = ""
    )

    val proposalValue = MutableLiveData(25_000_000L)

    fun bindButtons(increase: View, decrease: View, submit: View) {
        increase.setOnClickListener {
            // The `!!` holds because the LiveData is created with a non-null value and is only
            // ever given new numbers.
            val oldValue = proposalValue.value!!
            runCatching {
                proposalValue.value = oldValue + increaseAmount
            }.onFailure { it.printStackTrace() }
        }
        decrease.setOnClickListener {
            val oldValue = proposalValue.value!!
            // Decrease never takes the value below zero and leaves it unchanged when a step would
            // do so.
            if (oldValue - increaseAmount < 0) return@setOnClickListener
            proposalValue.value = oldValue - increaseAmount
        }
        submit.setOnClickListener {
            val oldValue = proposalValue.value!!
            // Submit does nothing at zero or below.
            if (oldValue <= 0) return@setOnClickListener
            setParams {
                priceValue = proposalValue.value.toString()
            }
        }
    }

    /**
     * The step is recomputed from the current value each time, so it scales. At 25,000,000 it is
     * 250,000, and after one increase the next step is 252,500. Below 50 it rounds to 0, so the
     * buttons stop changing the value.
     */
    private val increaseAmount get() = (proposalValue.value!! * 0.01f).roundToInt()

}
