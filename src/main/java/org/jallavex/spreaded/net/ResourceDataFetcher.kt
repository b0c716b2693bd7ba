package org.jallavex.spreaded.net

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.jallavex.spreaded.utils.mutable

/**
 * Resource data fetcher using coroutines. Once an id is set, a new id only triggers a fetch if validator accepts it.
 */
class ResourceDataFetcher<T, R>(
    private val viewModel: ViewModel,
    private val validator: (T) -> Boolean = { true },
    private val executor: suspend (T) -> R?
) {
    val data: LiveData<Resource<R?>> = MutableLiveData()
    var lastJob: Job? = null

    var id: T? = null
        set(value) {
            // A fetch runs when the previous id was null, or when the new non-null id passes
            // validator. Setting null after a value posts nothing. For example, 1, then null, then
            // 2 fetches 2 even if validator rejects it.
            var changed = (field == null || (value != null && validator(value)))
            field = value
            Log.d("ResourceDataFetcher", "SetID: $value, changed?=$changed")
            if (changed) {
                if (value != null) {
                    data.mutable.postValue(Resource(Resource.STATE_LOADING))
                    // Each accepted id starts its own coroutine and cancels the previous one, so a
                    // stale result cannot overwrite a newer one. Results arrive through postValue,
                    // so any thread may set the id.
                    lastJob?.cancel()
                    lastJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                        try {
                            val res = executor(value)
                            data.mutable.postValue(Resource.success(res))
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                            e.printStackTrace()
                            // retry by re-applying the current id
                            data.mutable.postValue(Resource.error(e, Runnable {
                                // The retry refetches only if the current id passes validator. It
                                // does nothing if id is null.
                                this@ResourceDataFetcher.id = this@ResourceDataFetcher.id
                            }))
                        }
                    }
                } else {
                    data.mutable.postValue(Resource(Resource.STATE_IDLE))
                }
            }
        }

    init {
        // setValue is synchronous, so observers see IDLE before any fetch. This must run on the
        // main thread.
        data.mutable.value = Resource(Resource.STATE_IDLE)
    }
}

fun <T, R> ResourceDataFetcher<T, R>.dataDelegate() =
    ReadOnlyProperty<Any, LiveData<Resource<R?>>> { _, _ -> data }

fun <T> ResourceDataFetcher<T, *>.idDelegate() = object : ReadWriteProperty<Any, T?> {
    override fun getValue(thisRef: Any, property: KProperty<*>) = id

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        id = value
    }
}
