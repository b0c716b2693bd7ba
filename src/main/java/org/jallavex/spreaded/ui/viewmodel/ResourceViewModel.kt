/*
 * Holds a params object and a ResourceDataFetcher built from it, and exposes the fetcher's data as
 * data. Each params setter edits params in place and then assigns it to fetcher.id. onCleared
 * cancels the fetcher's last job if that job is still active.
 */
package org.jallavex.spreaded.ui.viewmodel

import androidx.lifecycle.ViewModel

import org.jallavex.spreaded.net.Resource
import org.jallavex.spreaded.net.ResourceDataFetcher
import org.jallavex.spreaded.net.dataDelegate
import org.jallavex.spreaded.utils.mutable

abstract class ResourceViewModel<ParamType,R>(val params:ParamType,executor:suspend (ParamType)->R):ViewModel() {
    open val validator:(ParamType)->Boolean= {true}
    protected val fetcher by lazy {
        ResourceDataFetcher(this,validator,executor)
    }
    val data by fetcher.dataDelegate()
    override fun onCleared() {
        super.onCleared()
        val lastJob=fetcher.lastJob
        if(lastJob!=null&&lastJob.isActive){
            lastJob.cancel()
        }
    }
    fun setIdle(){
        fetcher.data.mutable.value= Resource()
    }
    fun isDataAlreadyLoaded():Boolean{
        // Null data and a Resource whose isSuccess is not true both count as not loaded.
        return data.value?.isSuccess==true
    }
    open class PrimitiveParams<T>(
        var value:T
    )
    fun setParams(block:ParamType.()->Unit){
        params.block()
        fetcher.id = params
    }
    fun setIf(predicate:ParamType.()->Boolean,block:ParamType.()->Unit){
        if(params.predicate()){
            params.block()
            fetcher.id = params
        }
    }
    fun trySetParams(block:ParamType.()->Unit){
        if(params is PrimitiveParams<*>){
            val lastValue=params.value
            params.block()
            // For PrimitiveParams, an unchanged value (e.g. 5 before and after the block) returns
            // early without touching fetcher.id. Any other params type always reaches that
            // assignment.
            if(lastValue==params.value){
                return
            }
        }else{
            params.block()
        }
        fetcher.id = params
    }
}
