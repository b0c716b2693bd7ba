/*
 * Turns view-model params into request maps for a lazily resolved API service and returns its
 * responses, dropping blank optional values so only filters that were set reach the server. Two
 * flows do more than one request. Saving form fields first uploads files, then reloads the profile
 * in the background if the save succeeds. A new FCM token is always stored in preferences but is
 * sent to the profile only for an authenticated user. Both the service and the preferences come
 * from AppAgent's store on first use, so that store must hold them before any call.
 */
package com.sydelio.jbar_base.data.repo

import android.content.SharedPreferences
import android.util.Log

import com.sydelio.jbar_base.data.PREFERENCES_NAME_FCM_TOKEN
import com.sydelio.jbar_base.data.api.ApiService
import com.sydelio.jbar_base.data.api.JBarWebservice
import com.sydelio.jbar_base.data.api.model.BaseResponseModel
import com.sydelio.jbar_base.data.api.model.CityStateResponse
import com.sydelio.jbar_base.data.api.model.CoDriversResponse
import com.sydelio.jbar_base.data.api.model.Comment
import com.sydelio.jbar_base.data.api.model.FleetAndLoaderResponse
import com.sydelio.jbar_base.data.api.model.LoadTypeResponse
import com.sydelio.jbar_base.data.api.model.OrdersResponse
import com.sydelio.jbar_base.ui.viewmodel.CityAndProvinceViewModel
import com.sydelio.jbar_base.ui.viewmodel.CoDriversViewModel
import com.sydelio.jbar_base.ui.viewmodel.CommentsViewModel
import com.sydelio.jbar_base.ui.viewmodel.FleetsViewModel
import com.sydelio.jbar_base.ui.viewmodel.ListOrdersViewModel
import com.sydelio.jbar_base.ui.viewmodel.LoadTypesViewModel
import com.sydelio.jbar_base.ui.viewmodel.SaveFormFieldsViewModel
import com.sydelio.jbar_base.ui.viewmodel.SubmitCoDriverViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jallavex.appagent.core.AppAgent
import org.jallavex.spreaded.module.PreferenceModule

object DataRepository {

    internal val service: ApiService by lazy {
        AppAgent.default.store.getCasted<JBarWebservice>(JBarWebservice::class.java.name).defaultService
    }
    /**
     * Only setFcmToken reads or writes these preferences.
     */
    private val preferences: SharedPreferences by lazy {
        AppAgent.default.store.getCasted<PreferenceModule>(PreferenceModule::class.java.name).preferences
    }

    suspend fun getCity(params: CityAndProvinceViewModel.Params): CityStateResponse {
        return service.getCity(mutableMapOf<String, String>().apply {
            // An empty query omits "search"; "id" is added only when both parentState and its
            // parentID are non-null.
            if (params.query.isNotEmpty()) put("search", params.query)
            params.parentState
                ?.let { it.parentID }
                ?.let { put("id", it) }
        })
    }

    suspend fun setFormFields(params: SaveFormFieldsViewModel.Params): BaseResponseModel {
        val files = params.uploads.values.toList()
        val keys = params.uploads.keys.toList()
        // Ids are paired with keys by position, so the returned list must not be longer than keys
        // or the lookup below throws.
        val imageIds = UserRepository.uploadFiles(files)

        // Uploaded ids are stored under the field key of the matching upload
        imageIds.forEachIndexed { index, imageId ->
            if (imageId.isNotEmpty())
                // An empty id leaves that field's existing value in data unchanged.
                params.data[keys[index]] = imageId
        }

        return service.setProfile(params.data).also {
            if (it.isOk)
                // The reload runs in GlobalScope, so the caller gets the save response without
                // waiting and the reload is not cancelled with the caller.
                GlobalScope.launch {
                    UserRepository.loadProfile()
                }
        }
    }

    suspend fun loadTypes(params: LoadTypesViewModel.Params): LoadTypeResponse {
        return service
            .getLoadTypes(
                mapOf(
                    "search" to params.query
                ).filterNot { it.value.isEmpty() }
            )
    }

    fun setFcmToken(fcmToken: String) {
        // The token is saved before the auth check, so it is kept even when no user is signed in.
        preferences.edit().putString(PREFERENCES_NAME_FCM_TOKEN, fcmToken).apply()
        Log.d("DataRepo", "setFcmToken")

        if (!UserRepository.isAuthenticated)
            return

        GlobalScope.launch {
            // A failed push is only printed and is not retried here.
            runCatching {
                service.setProfile(mapOf("firebaseToken" to fcmToken))
            }.getOrElse { it.printStackTrace() }
        }
    }

    suspend fun getOrders(params: ListOrdersViewModel.Params): OrdersResponse {
        return params.run {
            // The flag is sent as 1 or 0; the picked cities and loaders by id, the ones not picked
            // left out.
            val data = mutableMapOf<String, Any>("is_favorite" to if (isFavorite) 1 else 0)
            originCity?.let { data["origin"] = it.userID }
            destinCity?.let { data["destin"] = it.userID }
            // Example: fleets whose children have typeIDs 3, null and 7 give "types" = "3,7"; with
            // no ids the key is left out.
            fleets?.flatMap { it.children }?.mapNotNull { it.typeID }?.takeIf { it.isNotEmpty() }
                ?.let { data["types"] = it.joinToString(",") }
            // Both endpoints receive the same map.
            if (forceClientOrders)
                service.getClientOrders(data)
            else
                service.getOrders(data)
        }
    }

    suspend fun getFleetAndLoaders(params: FleetsViewModel.Params): FleetAndLoaderResponse {
        // With no parent fleet id the request carries no parameters.
        return service.getFleetAndLoaders(
            params.parentFleetId?.let { mapOf("id" to it) } ?: emptyMap()
        )
    }

    suspend fun getComments(params: CommentsViewModel.Params): List<Comment> {
        // An empty orderId drops the key, and only the comments list of the response is returned.
        return service.getComments(
            mapOf(
                "orderID" to params.orderId
            ).filterNot { it.value.isEmpty() }
        ).comments
    }

    suspend fun getCoDrivers(params: CoDriversViewModel.Params): CoDriversResponse {
        return service.getCoDrivers(emptyMap())
    }

    suspend fun submitCoDriver(params: SubmitCoDriverViewModel.Params): BaseResponseModel {
        // A null phone throws a NullPointerException before any request is sent.
        return service.addCoDriver(mapOf("phone" to params.phone!!))
    }
}
