/*
 * Network module that builds one Retrofit client for the backend when it is constructed. Every
 * request passes two interceptors in order. The first adds a Basic Authorization header from the
 * stored token and phone number once a token exists. The second broadcasts a force_logout signal
 * on any HTTP 401. onPlug does nothing because all setup happens in the property initializers.
 */
package com.sydelio.jbar_base.data.api

import android.app.Application
import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.GsonBuilder
import com.sydelio.jbar_base.data.PREFERENCES_NAME_PHONE_NUMBER
import com.sydelio.jbar_base.data.PREFERENCES_NAME_TOKEN
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jallavex.appagent.core.AppAgent
import org.jallavex.spreaded.module.Module
import org.jallavex.spreaded.module.PreferenceModule
import org.jallavex.spreaded.net.OkHttpRequestInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

open class JBarWebservice : Module {
    // The system property jbar.baseUrl overrides the backend address (tests, a local backend).
    private val baseUrl = System.getProperty("jbar.baseUrl", "https://backend.example/api/app/")


    /**
     * Resolved on the first request, so the preference module has to be available by then, not at
     * construction.
     */
    private val preference: SharedPreferences by lazy {
        AppAgent.default.store.getCasted<PreferenceModule>().preferences
    }

    override fun onPlug(application: Application) {
        return
    }

    /**
     * Built eagerly in the constructor. It relies on baseUrl, which is declared earlier and so is
     * already initialised. Retrofit requires that URL to end with a slash for the relative paths.
     */
    val defaultRetrofit: Retrofit = Retrofit
        .Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient
                .Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(object : OkHttpRequestInterceptor() {
                    // No query or body parameters are added.
                    override fun addParameters(
                        chain: Interceptor.Chain, to: HashMap<String, String>, url: String
                    ) = Unit

                    override fun addHeaders(
                        chain: Interceptor.Chain, to: HashMap<String, String>, url: String
                    ) {
                        // Missing keys become empty strings: token abc and phone 0912 give
                        // abc:0912, while a token alone gives abc:.
                        val cred =
                            "${preference.getString(PREFERENCES_NAME_TOKEN, "")}:${
                                preference.getString(
                                    PREFERENCES_NAME_PHONE_NUMBER,
                                    ""
                                )
                            }"
                        val auth =
                            String(
                                Base64.encode(
                                    /* src = */ cred.toByteArray(),
                                    /* flags = */ Base64.DEFAULT
                                )
                            )
                        // Base64.DEFAULT wraps its output with newlines, which would break the
                        // header value, so they are stripped.
                        to["Authorization"] = "Basic ${auth.replace("\n", "")}"
                    }

                    override fun shouldIntercept(
                        chain: Interceptor.Chain,
                        method: RequestMethod,
                        url: String
                    ): Boolean {
                        // Checks only that the token key exists, so a stored empty token still
                        // passes.
                        return preference.contains(PREFERENCES_NAME_TOKEN)
                    }
                })
                .addInterceptor { chain: Interceptor.Chain ->

                    val request: Request = chain.request().newBuilder().build()
                    val response: Response = chain.proceed(request)
                    // Any 401 delivers the same value as JBarCenter.logout, which sends resumed
                    // JBarBaseActivity screens to the launcher. The response is still returned, so
                    // the caller's suspend call fails as well.
                    if (response.code() == 401) {
                        AppAgent.default.deliver(
                            what = "401",
                            key = "force_logout"
                        )
                    }
                    response
                }
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .build()

    /**
     * Created once per module instance and shared by all callers.
     */
    val defaultService: ApiService = defaultRetrofit.create(ApiService::class.java)

}
