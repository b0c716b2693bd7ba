package org.jallavex.spreaded.net

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Converts a [retrofit][Call] into a [LiveData] of [Result]
 * @param debug whether resulting failures should be printed
 * @return a [LiveData] of [Result] with provided [Call] as source
 */
@Deprecated(message="use mapToLiveData2")
fun<T> Call<T>.mapToLiveData (debug: Boolean = false): LiveData<Result<T>> {
    val liveData = MutableLiveData<Result<T>>()
    // The request starts as soon as this is called, not when the LiveData gains an observer.
    enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable?) {
            if (debug) Log.e("NetExtensions", "onFailure: ${call.request().url()}", t)
            // Retrofit delivers callbacks on the main thread on Android by default, which setValue
            // requires.
            liveData.value = Result(null, t)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (debug) Log.d("NetExtensions", "onResponse: ${call.request().url()}, " +
                    "BODY: ${response.body()}")
            // A non-2xx response has a null body, so it produces a Result with both arguments null
            // rather than an error.
            liveData.value = Result(response.body(), null)
        }
    })
    return liveData
}

/**
 * Converts [File] to [Multipart][MultipartBody.Part]
 * @receiver The file
 * @param key The key in the request
 * @return A ready-to-send [Multipart][MultipartBody.Part]
 */
fun File.toFormData(key: String): MultipartBody.Part {
    val fileRequest = RequestBody.create(MediaType.parse(name), this)
    // The file name is sent as-is here, while toMultipartFile URL-encodes it.
    return MultipartBody.Part.createFormData(key, name, fileRequest)
}

/**
 * Converts a [retrofit][Call] into a [LiveData] of [Result]
 * @param debug whether resulting failures should be printed
 * @return a [LiveData] of [Result] with provided [Call] as source
 */
fun<T> Call<T>.mapToLiveData2 (debug: Boolean = false): LiveData<kotlin.Result<T>> {
    val liveData = MutableLiveData<kotlin.Result<T>>()
    enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            if (debug) {
                t.printStackTrace()
                Log.e("NetExtensions", "onFailure: ${call.request().url()}", t)
            }
            // Network and conversion errors arrive here as failures carrying the original
            // throwable.
            liveData.value = kotlin.Result.failure(t)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (debug) Log.d("NetExtensions", "onResponse: ${call.request().url()}, " +
                    "BODY: ${response.body()}")
            // A null body, as with a non-2xx response, becomes a failure with
            // IllegalStateException("Null body") instead of a success holding null.
            liveData.value = response.body()?.let(kotlin.Result.Companion::success)
                ?:kotlin.Result.failure(IllegalStateException("Null body"))
        }
    })
    return liveData
}


/**
 * Creates a mutable map, whose values are request bodies
 * with media type [MultipartBody.FORM]
 * @param pairs The keys alongside Pairs values
 * @return A new [MutableMap] with those [pairs]
 */
fun<V> multipartMapOf(vararg pairs: Pair<String, V>): MutableMap<String, RequestBody> =
    (if (pairs.isNotEmpty()) pairs.toMap(mutableMapOf()) else mutableMapOf()).toMultipartHashMap()

/**
 * Converts a [Map] to a [MutableMap] whose values are all request bodies
 * with media type [MultipartBody.FORM]
 * @receiver The [Map] to convert
 * @return A new [MutableMap] with all entries of the [Map]
 */
fun Map<String, *>.toMultipartHashMap(): MutableMap<String, RequestBody> =
    entries.associateTo(mutableMapOf()) { (key, value) -> key to if (value is String)
        // A null value becomes an empty body, and non-strings use toString(), e.g. 3 gives "3".
        RequestBody.create(MultipartBody.FORM, value)
    else RequestBody.create(MultipartBody.FORM, (value?:"").toString()) }

/**
 * Converts a [file][File] into a [multipart][Multipart] file whose [MediaType]
 * is parsed from the file's name
 * @receiver The [File] to convert
 * @param key The key of the file
 * @return the [Multipart] representing the received file
 */
fun File.toMultipartFile(key: String): MultipartBody.Part {
    val requestFile = RequestBody.create(MediaType.parse(name), this)
    return try {
        // The file name is URL-encoded, e.g. "my file.png" is sent as "my+file.png".
        MultipartBody.Part.createFormData(key, URLEncoder.encode(name, "UTF-8"), requestFile)
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        MultipartBody.Part.createFormData(key, name, requestFile)
    }
}
