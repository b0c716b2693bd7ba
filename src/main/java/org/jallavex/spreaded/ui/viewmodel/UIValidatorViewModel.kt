/*
 * Adds a UI state to ResourceViewModel. updateParams edits params and re-evaluates the state
 * without fetching, while submit hands params to the fetcher.
 */
package org.jallavex.spreaded.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import org.jallavex.spreaded.utils.mutable

abstract class UIValidatorViewModel<ParamType,ResponseType,UIStateType>(
    params:ParamType,
    _uiState:UIStateType,
    executor:suspend (ParamType)->ResponseType,
    private val uiEvaluator: UIStateType.(ParamType)->Unit
):ResourceViewModel<ParamType,ResponseType>(params,executor) {
    val uiState:LiveData<UIStateType> =MutableLiveData<UIStateType>()
    init {
        uiState.mutable.value=_uiState
    }
    fun submit(){
        fetcher.id = params
    }
    fun updateParams(block:ParamType.()->Unit){
        params.block()
        // This runs only when a state is held. The evaluator changes the state object in place, so
        // the same object is set again to notify observers.
        uiState.value?.uiEvaluator(params)
        uiState.mutable.value=uiState.value;
    }
}
