/*
 * Holds the phone number and code for UserRepository::verifyLogin, and runs a countdown from
 * construction that publishes its progress as a fraction for the UI. The timer starts in init and
 * is released in onCleared, so it lives exactly as long as the view model.
 */
package com.sydelio.jbar_base.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydelio.jbar_base.data.api.model.BaseResponseModel
import com.sydelio.jbar_base.data.repo.UserRepository
import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel
import org.jallavex.spreaded.utils.CountdownTimer
import org.jallavex.spreaded.utils.mutable

class VerifyLoginViewModel :
    ResourceViewModel<VerifyLoginViewModel.VerifyParams, BaseResponseModel>(
        VerifyParams(), UserRepository::verifyLogin
    ) {

    val timerProgress: LiveData<Float> = MutableLiveData(0f)

    private var timer = CountdownTimer(60_000, 60)

    init {
        timer.callback = object : CountdownTimer.ProgressCallback {
            override fun onProgress(timePassed: Long, percent: Float) {
                timerProgress.mutable.value = percent
            }

            // A cancelled timer keeps the last percent it reported; only a natural finish forces
            // 1f, so the progress ends full even if the last tick fell short.
            override fun onFinished(canceled: Boolean) {
                if (!canceled) {
                    timerProgress.mutable.value = 1f
                }
            }
        }
        timer.start()
    }

    override fun onCleared() {
        super.onCleared()
        timer.release()
    }

    data class VerifyParams(
        var phoneNumber: String = "",
        var code: String = ""
    )
}
