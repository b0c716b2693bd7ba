/*
 * Rewrites outgoing URL-encoded form requests into one field named data, holding the original
 * fields as a URL-encoded JSON object, before passing them down the OkHttp chain; bodiless,
 * multipart and non-form requests go through unchanged. When loggable is true it logs the old
 * body, the new body and a peeked copy of the response.
 */
package org.jallavex.spreaded.net

import android.util.Log
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder

class BodyTransformerInterceptor(private val loggable: Boolean = false) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var req = chain.request()
        val reqBody = req.body() ?: return chain.proceed(req)
        val type = reqBody.contentType()!!
        val subtype = type.subtype()
        if (subtype.contains("form") && reqBody !is MultipartBody) {
            if (loggable) Log.d("BodyInterceptor", "oldData: ${bodyToString(reqBody)}")
            val strBody = bodyToString(reqBody)
            val keyValues = strBody.split("&")
            val json = JSONObject()
            for (keyValue in keyValues) {
                // Keys stay encoded while values are decoded; e.g. a=1&b=x%20y gives
                // {"a":"1","b":"x y"}.
                val (key, value) = keyValue.split("=")
                json.put(key, URLDecoder.decode(value, "UTF-8"))
            }
            val finalData = URLEncoder.encode(json.toString(), "UTF-8")
            val newReqBody = RequestBody.create(reqBody.contentType(), "data=$finalData")

            if (loggable) Log.d("BodyInterceptor", "transformedData: ${URLDecoder.decode(bodyToString(newReqBody), "UTF-8")}")
            // The rewritten request is always sent with POST, whatever the original method.
            val response = chain.proceed(req.newBuilder().post(newReqBody).build())
            // Peek so the body stays readable for the caller
            if (loggable) Log.d("BodyInterceptor", "response: ${response.body()?.let { response.peekBody(Long.MAX_VALUE).string() }}")
            return response
        }
        return chain.proceed(req)
    }

    /**
     * Writes the body into a buffer and reads it back as UTF-8; null yields an empty string.
     */
    private fun bodyToString(request: RequestBody?): String {
        try {
            val buffer = Buffer()
            if (request != null) request.writeTo(buffer) else return ""
            return buffer.readUtf8()
        } catch (e: IOException) {
            return "did not work"
        }
    }
}
