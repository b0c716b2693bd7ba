package org.jallavex.spreaded.net

import android.util.Log
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

abstract class OkHttpRequestInterceptor(val loggable: Boolean = false) : Interceptor {
    enum class RequestMethod {
        GET, POST, DELETE, PUT;
    }

    /**
     * Decide whether to change request or not.
     * @return true if request should be changed, else false
     */
    protected abstract fun shouldIntercept(
        chain: Interceptor.Chain,
        method: RequestMethod,
        url: String
    ): Boolean

    /**
     * Add parameters which should be added on every intercepted request.
     * @param to HashMap, params should be added to
     */
    protected abstract fun addParameters(chain: Interceptor.Chain, to: HashMap<String, String>, url: String)

    /**
     * Add headers which should be added on every intercepted request.
     * @param to HashMap, headers should be added to
     */
    protected open fun addHeaders(chain: Interceptor.Chain, to: HashMap<String, String>, url: String) {}

    /**
     * Called with the changed request right before it is sent.
     */
    protected open fun interceptDone(newRequest: Request) {}

    override fun intercept(chain: Interceptor.Chain): Response {
        // Methods other than GET, POST and DELETE (for example PATCH or HEAD) are treated as PUT,
        // so they take the body-editing path.
        val method = when (chain.request().method()) {
            "GET" -> RequestMethod.GET
            "POST" -> RequestMethod.POST
            "DELETE" -> RequestMethod.DELETE
            else -> RequestMethod.PUT
        }

        var url = chain.request().url().toString()

        if (!shouldIntercept(chain, method, url))
            return chain.proceed(chain.request())

        val newParams = HashMap<String, String>()
        val newHeaders = HashMap<String, String>()

        url = chain.request().url().toString()
        addParameters(chain, newParams, url)
        url = chain.request().url().toString()
        addHeaders(chain, newHeaders, url)

        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // addHeader appends, so a header already on the request keeps its old value next to the
        // added one.
        for (key in newHeaders.keys) {
            newHeaders[key]?.run {
                requestBuilder.addHeader(key, this)
            }
        }

        // For GET the parameters go into the query string. The body is not touched.
        if (method == RequestMethod.GET) {
            val urlBuilder = originalRequest.url().newBuilder()

            for (key in newParams.keys) {
                urlBuilder.addQueryParameter(key, newParams[key])
            }

            requestBuilder.url(urlBuilder.build())
        } else {
            // A request without a body, or a body without a content type, keeps its body as it is.
            var oldPostBody = originalRequest.body()
            val subtype = oldPostBody?.contentType()?.subtype() ?: ""
            when {
                // The body must parse as a JSON object. Added keys replace existing ones. On
                // JSONException the original body is sent unchanged.
                subtype.contains("json") -> {
                    val customReq = bodyToString(oldPostBody)

                    try {
                        val newJsonBodyObj = JSONObject(customReq)

                        for (key in newParams.keys) {
                            newParams[key]?.run {
                                newJsonBodyObj.put(key, this)
                            }
                        }

                        val newBody = JSONObject.wrap(newJsonBodyObj).toString()
                        oldPostBody = RequestBody.create(oldPostBody?.contentType(), newBody)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // This matches both multipart/form-data and application/x-www-form-urlencoded.
                subtype.contains("form") -> {
                    if (oldPostBody is MultipartBody) {
                        // The original parts are copied first, then each parameter is appended as
                        // its own form-data part.
                        val builder = MultipartBody.Builder().setType(oldPostBody.type())

                        for (part in oldPostBody.parts()) {
                            builder.addPart(part)
                        }

                        for (key in newParams.keys) {
                            newParams[key]?.run {
                                builder.addPart(MultipartBody.Part.createFormData(key, this))
                            }
                        }

                        oldPostBody = builder.build()
                    } else {
                        // The new pairs are URL-encoded by FormBody and joined to the old text.
                        // For example, "a=1" plus {b=2} gives "a=1&b=2".
                        val formBuilder = FormBody.Builder()

                        for (key in newParams.keys) {
                            newParams[key]?.run {
                                formBuilder.add(key, this)
                            }
                        }

                        val newFormBody = formBuilder.build()
                        var postBodyString = bodyToString(oldPostBody)
                        // The separator is added only after non-empty content, so an empty body
                        // does not start with "&".
                        postBodyString += if (postBodyString.isNotEmpty()) "&" else ""
                        postBodyString += bodyToString(newFormBody)
                        if (loggable) Log.d("OkHttpInterceptor", "requestBody: $postBodyString")
                        oldPostBody = RequestBody.create(oldPostBody?.contentType(), postBodyString)
                    }
                }
            }
            // Bodies of any other content type pass through unchanged. The original method is kept.
            requestBuilder.method(originalRequest.method(), oldPostBody)
        }

        val request = requestBuilder.build()
        interceptDone(request)
        val response = chain.proceed(request)
        if (loggable) {
            // A response body can be read only once. Its bytes are buffered whole into memory here
            // and rebuilt with the same content type so callers can still read it.
            val responseBody = response.body() ?: return response
            val contentType = responseBody.contentType()
            val content = responseBody.bytes()
            Log.d("OkHttpInterceptor", "response: ${String(content)}")
            val wrappedBody = ResponseBody.create(contentType, content)
            return response.newBuilder().body(wrappedBody).build()
        }
        return response
    }

    /**
     * Returns "" for a null body and the fixed text "did not work" on IOException.
     */
    private fun bodyToString(request: RequestBody?): String {
        try {
            val buffer = Buffer()
            request ?: return ""
            request.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: IOException) {
            return "did not work"
        }
    }
}
