/*
 * Exposes the user state held by UserRepository to the UI, and forwards profile loading and
 * logout. The boolean properties read the repository on each access instead of caching a value.
 */
package com.sydelio.jbar_base.ui.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.sydelio.jbar_base.center.JBarCenter
import com.sydelio.jbar_base.data.PREFERENCES_NAME_BASE_URL
import com.sydelio.jbar_base.data.model.User
import com.sydelio.jbar_base.data.repo.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jallavex.appagent.core.AppAgent
import org.jallavex.spreaded.module.PreferenceModule

class UserViewModel : BaseViewModel() {
    /**
     * Lazy, so the PreferenceModule lookup happens on the first imageUrl call, not when the view
     * model is built.
     */
    private val preferences: SharedPreferences by lazy {
        AppAgent.default.store.getCasted<PreferenceModule>().preferences
    }

    val user: LiveData<User> = UserRepository.user

    val isProfileLoaded: Boolean
        get() = UserRepository.user.value != null

    val isAuthenticated: Boolean
        get() = UserRepository.isAuthenticated

    /**
     * With no stored base URL, the empty default makes this return the image path alone.
     */
    fun imageUrl(image: String) = preferences.getString(PREFERENCES_NAME_BASE_URL, "") + image

    /**
     * Runs in viewModelScope, so the load is cancelled when the view model is cleared; the
     * returned Job lets callers join or cancel it.
     */
    fun loadProfile(): Job = viewModelScope.launch {
        UserRepository.loadProfile()
    }

    fun logout() = JBarCenter.logout()
}
