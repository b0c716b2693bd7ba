/*
 * Holds the signed-in user's state. Preferences and the web service are fetched lazily from
 * AppAgent's store, a User cached as JSON is restored at startup, and the user is exposed as
 * LiveData. Sign-in runs sendSms, then verifyLogin, which stores the token and phone number and
 * starts loadProfile; loadProfile posts the fetched user and caches it together with the base URL.
 * setProfile uploads the chosen images, writes the returned keys into the user, sends the
 * non-empty fields and reloads the profile on success. A "force_logout" value of "401" wipes all
 * preferences and posts a null user.
 */
package com.sydelio.jbar_base.data.repo

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.sydelio.jbar_base.center.JBarCenter
import com.sydelio.jbar_base.data.PREFERENCES_NAME_BASE_URL
import com.sydelio.jbar_base.data.PREFERENCES_NAME_FCM_TOKEN
import com.sydelio.jbar_base.data.PREFERENCES_NAME_PHONE_NUMBER
import com.sydelio.jbar_base.data.PREFERENCES_NAME_TOKEN
import com.sydelio.jbar_base.data.PREFERENCES_NAME_USER
import com.sydelio.jbar_base.data.api.ApiService
import com.sydelio.jbar_base.data.api.JBarWebservice
import com.sydelio.jbar_base.data.api.model.BaseResponseModel
import com.sydelio.jbar_base.data.api.model.GetProfileResponse
import com.sydelio.jbar_base.data.model.User
import com.sydelio.jbar_base.ui.viewmodel.EditProfileViewModel
import com.sydelio.jbar_base.ui.viewmodel.SendSmsViewModel
import com.sydelio.jbar_base.ui.viewmodel.VerifyLoginViewModel
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jallavex.appagent.core.AppAgent
import org.jallavex.spreaded.module.PreferenceModule
import org.jallavex.spreaded.net.toFormData

object UserRepository {
    /**
     * The init block reads this, so the store lookup runs the first time the object itself is
     * touched, not only at the first repository call.
     */
    private val preferences: SharedPreferences by lazy {
        AppAgent.default.store.getCasted<PreferenceModule>(PreferenceModule::class.java.name).preferences
    }

    private val service: ApiService by lazy {
        AppAgent.default.store.getCasted<JBarWebservice>(JBarWebservice::class.java.name).defaultService
    }
    private val _user: MutableLiveData<User> = MutableLiveData<User>()
    val user: LiveData<User> = _user

    /**
     * Only checks that a token key exists, not whether the server still accepts it; it turns false
     * after force_logout clears the preferences.
     */
    val isAuthenticated: Boolean
        get() = preferences.contains(PREFERENCES_NAME_TOKEN)

    init {

        val gson = Gson()
        // Uses setValue, which LiveData allows only on the main thread, so the object must first
        // be touched there; a null or empty string leaves the user unset.
        if (preferences.contains(PREFERENCES_NAME_USER)) {
            val user = preferences.getString(PREFERENCES_NAME_USER, null)
            if (!user.isNullOrEmpty()) {
                _user.value = gson.fromJson(user, User::class.java)
            }
        }
        Log.d("UserRepo", "token present: ${preferences.contains(PREFERENCES_NAME_TOKEN)}")
        // clear() removes every key, including the token, phone number, FCM token, base URL and
        // cached user; postValue lets the callback run off the main thread.
        AppAgent.default.newInjector().onUpdate<String?>("force_logout") { _, newValue ->
            if (newValue == "401") {
                preferences.edit().clear().apply()
                _user.postValue(null)
            }
        }
    }

    // Empty or missing paths yield an empty key at the same position
    suspend fun uploadFiles(files: List<String?>): List<String> {
        // The first failed upload throws, and the keys already gathered are lost. Example: [null,
        // "/a.jpg", ""] gives ["", k, ""], where k is the server's message for /a.jpg.
        val keys = mutableListOf<String>()
        files.forEach { filePath ->
            val key = if (!filePath.isNullOrEmpty()) {
                val file = File(filePath)
                val formData = file.toFormData("img")
                val response = service.uploadFile(formData)
                if (response.isOk)
                    response.message
                else
                    throw RuntimeException("Couldn't upload file $filePath")
            } else ""
            keys += key
        }
        return keys
    }

    suspend fun setProfile(params: EditProfileViewModel.Params): BaseResponseModel {
        // newUser must be non-null, or this throws; the same User object is changed in place and
        // then read for the request.
        val user = params.newUser!!
        val keys = uploadFiles(
            listOf(
                params.profileImagePath,
                params.cartHooshmandImagePath,
                params.cartNavganImagePath
            )
        )
        // Positions follow the list above: 0 goes to profileImage, 1 (cartHooshmandImagePath) to
        // cartDriver and 2 to cartNavgan; an empty key keeps the user's current value.
        keys.forEachIndexed { index, key ->
            if (key.isNotEmpty()) {
                when (index) {
                    0 -> user.profileImage = key
                    1 -> user.cartDriver = key
                    2 -> user.cartNavgan = key
                }
            }
        }
        val filePaths = listOf(
            params.profileImagePath,
            params.cartHooshmandImagePath,
            params.cartNavganImagePath
        )
        for ((index, filePath) in filePaths.withIndex()) {
            if (!filePath.isNullOrEmpty()) {
                val file = File(filePath)
                val formData = file.toFormData("img")
                val response = service.uploadFile(formData)
                if (response.isOk) when (index) {
                    0 -> user.profileImage = response.message
                    1 -> user.cartDriver = response.message
                    2 -> user.cartNavgan = response.message
                }
                else
                    throw RuntimeException("Couldn't upload file $filePath")
            }
        }
        // Null fields become "" and are dropped by the filterNot below, so only filled fields are
        // sent. Example: if name is null, "name" is left out, while "userType" is always "1" and
        // is always sent.
        val data = mapOf(
            "userType" to "1",
            "name" to (user.name ?: ""),
            "codeMelli" to (user.codeMelli ?: ""),
            "cityID" to (user.cityID ?: ""),
            "address" to (user.address ?: ""),
            "emPhone" to (user.emPhone ?: ""),
            "typeID" to (user.typeID ?: ""),
            "pelakIran" to (user.pelakIran ?: ""),
            "pelak1" to (user.pelak1 ?: ""),
            "pelakHarf" to (user.pelakHarf ?: ""),
            "pelak2" to (user.pelak2 ?: ""),
            "cartNavgan" to (user.cartNavgan ?: ""),
            "cartDriver" to (user.cartDriver ?: ""),
            "profileImage" to (user.profileImage ?: ""),
        )

        val response = service.setProfile(data.filterNot { it.value.isEmpty() })
        // The reload is launched without being awaited, so the caller gets the response before the
        // user LiveData is refreshed.
        if (response.isOk) GlobalScope.launch { loadProfile() }
        return response
    }

    suspend fun sendSms(params: SendSmsViewModel.LoginParams): BaseResponseModel {
        // Here the user type comes from JBarCenter's config, while setProfile sends a fixed "1".
        return service.login(
            mapOf(
                "phone" to params.phoneNumber,
                "userType" to JBarCenter.config.app.type
            )
        )
    }

    suspend fun verifyLogin(
        params: VerifyLoginViewModel.VerifyParams
    ): BaseResponseModel {

        val response = service.verify(
            mapOf(
                "phone" to params.phoneNumber,
                "code" to params.code,
            )
        )
        // On success the response's message is the session token.
        if (response.isOk) {
            val token = response.message
            preferences.edit()
                .putString(PREFERENCES_NAME_TOKEN, token)
                .putString(PREFERENCES_NAME_PHONE_NUMBER, params.phoneNumber)
                .apply()
            // A push token kept from before sign-in is sent now, the way setFcmToken sends it.
            preferences.getString(PREFERENCES_NAME_FCM_TOKEN, null)?.let { DataRepository.setFcmToken(it) }

            // Fire-and-forget: verifyLogin returns before the profile arrives, and a failed load
            // is only printed.
            GlobalScope.launch { loadProfile() }
        }
        return response
    }

    suspend fun loadProfile() {
        // Network and parsing errors are caught here and only printed; the LiveData and cache keep
        // their previous values.
        runCatching {
            val response: GetProfileResponse = service.getProfile(mapOf())
            if (response.isOk) {
                // The LiveData is updated before the cache, so observers see the new user even if
                // the later write fails.
                _user.postValue(response.user)
                preferences.edit()
                    .putString(PREFERENCES_NAME_BASE_URL, response.baseURL)
                    .putString(PREFERENCES_NAME_USER, Gson().toJson(response.user))
                    .apply()
            }
        }.onFailure { it.printStackTrace() }
    }
}
