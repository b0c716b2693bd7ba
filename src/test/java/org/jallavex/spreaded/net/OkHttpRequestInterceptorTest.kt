/*
 * Sends requests through a real OkHttpClient whose first interceptor is an
 * OkHttpRequestInterceptor subclass adding a token parameter and an Authorization header, and
 * whose second records the rewritten request and answers it locally. Each test sends one body type
 * or method and checks where the parameter ends up: appended form fields, an extra multipart part,
 * merged JSON or the query string. The last test checks that a logged binary response reaches the
 * caller intact.
 */
package org.jallavex.spreaded.net

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OkHttpRequestInterceptorTest {
    private val url = "http://localhost/api/app/getCity"

    /**
     * Set by every send call; only the binary response test reads it.
     */
    private var response: Response? = null

    /**
     * Sends [request] through an interceptor adding token=t 1 and a header, answered with [reply];
     * returns what would go out, and keeps what came back in [response].
     */
    private fun send(request: Request, loggable: Boolean = false, reply: ResponseBody = ResponseBody.create(null, "")): Request {
        // Filled by the answering interceptor; the !! on return relies on the chain always
        // reaching it.
        var sent: Request? = null
        response = OkHttpClient.Builder()
            .addInterceptor(object : OkHttpRequestInterceptor(loggable) {
                // Always true, so every request in these tests is rewritten.
                override fun shouldIntercept(chain: Interceptor.Chain, method: RequestMethod, url: String) = true
                // The space in t 1 shows the encoding: form and query carry t%201, while multipart
                // and JSON keep the raw value.
                override fun addParameters(chain: Interceptor.Chain, to: HashMap<String, String>, url: String) { to["token"] = "t 1" }
                override fun addHeaders(chain: Interceptor.Chain, to: HashMap<String, String>, url: String) { to["Authorization"] = "Basic x" }
            })
            .addInterceptor { chain ->
                sent = chain.request()
                // Answers without calling proceed, so the chain ends here and the client never
                // opens a connection.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(reply).build()
            }
            .build().newCall(request).execute()
        return sent!!
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8; fails on a request with no
     * body.
     */
    private fun Request.bodyText() = Buffer().also { body()!!.writeTo(it) }.readUtf8()

    @Test
    fun formBodyGetsTheParametersAppendedAndTheHeader() {
        val sent = send(Request.Builder().url(url).post(FormBody.Builder().add("parent", "12").build()).build())
        // The parameter is appended after the existing field, form-encoded.
        assertEquals("parent=12&token=t%201", sent.bodyText())
        assertEquals("Basic x", sent.header("Authorization"))
    }

    @Test
    fun multipartBodyKeepsItsPartsAndGetsOnePartPerParameter() {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("img", "a.jpg",
            RequestBody.create(MediaType.parse("image/jpeg"), "jpeg")).build()
        val sent = send(Request.Builder().url(url).post(body).build()).body() as MultipartBody
        // One original part plus one per added parameter, the original first.
        assertEquals(2, sent.size())
        assertEquals("jpeg", Buffer().also { sent.part(0).body().writeTo(it) }.readUtf8())
        assertEquals("t 1", Buffer().also { sent.part(1).body().writeTo(it) }.readUtf8())
    }

    @Test
    fun jsonBodyGetsTheParametersMergedIn() {
        val json = RequestBody.create(MediaType.parse("application/json"), """{"a":1}""")
        // The parameter is merged into the existing JSON object rather than sent apart.
        assertEquals("""{"a":1,"token":"t 1"}""", send(Request.Builder().url(url).post(json).build()).bodyText())
    }

    @Test
    fun getGetsTheParametersInItsQuery() {
        assertEquals("$url?token=t%201", send(Request.Builder().url(url).build()).url().toString())
    }

    @Test
    fun otherMethodsKeepTheirMethodAndABodyWithoutTypePassesThrough() {
        // PUT with a form body is rewritten like POST but keeps its method; DELETE, with no body,
        // keeps its method as well.
        val put = send(Request.Builder().url(url).put(FormBody.Builder().add("parent", "12").build()).build())
        assertEquals("PUT", put.method())
        assertEquals("parent=12&token=t%201", put.bodyText())
        assertEquals("DELETE", send(Request.Builder().url(url).delete().build()).method())
    }

    @Test
    fun aLoggedBinaryResponseReachesTheCallerUnchanged() {
        // Raw bytes rather than text, so the check shows that logging the body neither consumes
        // nor alters what the caller reads.
        val png = byteArrayOf(-119, 80, 78, 71, 0, -1, -2)
        send(Request.Builder().url(url).build(), loggable = true, reply = ResponseBody.create(MediaType.parse("image/png"), png))
        assertArrayEquals(png, response!!.body()!!.bytes())
    }
}
