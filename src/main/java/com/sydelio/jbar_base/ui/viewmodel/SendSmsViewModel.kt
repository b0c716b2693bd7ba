/*
 * Asks the user repository to send an SMS. The LoginParams carries a phone number that stays empty
 * until it is set, and the reply is a base response.
 */
package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.BaseResponseModel
import com.sydelio.jbar_base.data.repo.UserRepository
import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class SendSmsViewModel : ResourceViewModel<SendSmsViewModel.LoginParams, BaseResponseModel>(
    params = SendSmsViewModel.LoginParams(),
    executor = { UserRepository.sendSms(it) }
) {
    data class LoginParams(var phoneNumber:String="")
}
