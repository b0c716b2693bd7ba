package org.jallavex.peaky.network

import org.jallavex.peaky.logE
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Runs calls to Google's API and wraps their outcome in a [PeakyResource].
 */
object GoogleApiDispatcher {

    const val BASE_URL = "https://iid.googleapis.com/"

    /**
     * JVM system property that replaces [BASE_URL], e.g. to reach a local topic service.
     */
    const val BASE_URL_PROPERTY = "peaky.googleApiUrl"

    private var api: Pair<String, GoogleApi>? = null

    /**
     * The address is read on every call; the client is rebuilt only when it changed.
     */
    @Synchronized
    private fun api(): GoogleApi {
        val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: BASE_URL
        api?.takeIf { it.first == baseUrl }?.let { return it.second }
        val created = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GoogleApi::class.java)
        api = baseUrl to created
        return created
    }

    /**
     * Any exception thrown by the call, an HTTP error included, gives a Failure.
     */
    suspend fun <T> dispatch(call: suspend (GoogleApi) -> T): PeakyResource<T> {
        return try {
            PeakyResource.Success(call(api()))
        } catch (e: Exception) {
            logE("Google API call failed", e)
            PeakyResource.Failure(e)
        }
    }
}
