/*
 * Sends a profile update through UserRepository::setProfile, with the new User and three optional
 * image file paths held in Params.
 */
package com.sydelio.jbar_base.ui.viewmodel

import com.sydelio.jbar_base.data.api.model.BaseResponseModel
import com.sydelio.jbar_base.data.model.User
import com.sydelio.jbar_base.data.repo.UserRepository

import org.jallavex.spreaded.ui.viewmodel.ResourceViewModel

class EditProfileViewModel : ResourceViewModel<EditProfileViewModel.Params, BaseResponseModel>(
    Params(), UserRepository::setProfile
) {
    /**
     * Every field is mutable and defaults to null, so callers fill it in before loading.
     */
    data class Params(
        var newUser: User? = null,
        var profileImagePath: String? = null,
        var cartHooshmandImagePath: String? = null,
        var cartNavganImagePath: String? = null
    )
}
