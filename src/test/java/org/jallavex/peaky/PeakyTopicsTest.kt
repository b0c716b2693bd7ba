package org.jallavex.peaky

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket
import org.jallavex.peaky.helper.PeakyCallback
import org.jallavex.peaky.network.PeakyResource
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.topics.TopicServiceStandIn

/** Job 15: Peaky's topic calls change and report the subscriptions the topic service holds. */
@RunWith(RobolectricTestRunner::class)
class PeakyTopicsTest {

    companion object {
        /**
         * Set in startService before any test runs and shared by every test in the class.
         */
        private lateinit var service: TopicServiceStandIn

        @BeforeClass @JvmStatic
        fun startService() {
            service = TopicServiceStandIn.start(0)
            System.setProperty(TopicServiceStandIn.ADDRESS_PROPERTY, service.url())
        }

        @AfterClass @JvmStatic
        fun stopService() = service.close()
    }

    private val peaky get() = Peaky.getInstance()

    /** Runs a callback call and waits for its answer, letting the main looper deliver it. */
    private fun <T> call(start: (PeakyCallback<T>) -> Unit): T? {
        // Stays null until either callback runs; a null success is still wrapped as
        // Result.success(null), so a finished call is told apart from a pending one.
        var outcome: Result<T?>? = null
        start(object : PeakyCallback<T> {
            override fun onSuccess(data: T?) { outcome = Result.success(data) }
            override fun onFailure(exception: Throwable) { outcome = Result.failure(exception) }
        })
        val deadline = System.currentTimeMillis() + 20_000
        while (outcome == null) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            // Idling the main looper lets callbacks posted to the main thread run; the short sleep
            // gives the network threads time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Rethrows the failure's exception, so a failed call reaches the caller as an exception it
        // can catch.
        return outcome!!.getOrThrow()
    }

    private fun serverTopics(): Set<String> {
        // getToken is a suspend call run on the IO dispatcher; the cast fails the test if the
        // token is not a Success.
        val token = runBlocking(Dispatchers.IO) { peaky.getToken() } as PeakyResource.Success
        return service.topicsOf(token.data)
    }

    @Test
    fun getSubscribeUnsubscribeAndUnsubscribeAll() {
        assertEquals(emptyMap<String, String>(), call<Map<String, String>> { peaky.getTopics(it) })

        assertEquals(mapOf("lang" to "fa", "city" to "12"), call<Map<String, String>> { peaky.subscribeToTopics(mapOf("lang" to "fa", "city" to "12"), it) })
        // Each pair is stored on the server as key%value.
        assertEquals(setOf("city%12", "lang%fa"), serverTopics())
        assertEquals(mapOf("lang" to "fa", "city" to "12"), call<Map<String, String>> { peaky.getTopics(it) })

        // A key with no subscription is ignored.
        assertEquals(mapOf("city" to "12"), call<Map<String, String>> { peaky.unsubscribeFromTopics(listOf("city", "fleet"), it) })
        assertEquals(setOf("lang%fa"), serverTopics())

        call<Map<String, String>> { peaky.subscribeToTopics(mapOf("fleet" to "truck"), it) }
        // At this point lang%fa and fleet%truck are subscribed, so unsubscribing all reports 2.
        assertEquals(2, call<Int> { peaky.unsubscribeFromAllTopics(it) })
        assertEquals(emptySet<String>(), serverTopics())
        assertEquals(emptyMap<String, String>(), call<Map<String, String>> { peaky.getTopics(it) })
    }

    @Test
    fun subscribeReplacesChangedValuesAndKeepsUnchangedOnes() {
        call<Map<String, String>> { peaky.subscribeToTopics(mapOf("lang" to "en", "city" to "12"), it) }

        // Only lang changed value, so only lang=fa comes back as added, and the server replaces
        // lang%en while keeping city%12.
        val added = call<Map<String, String>> { peaky.subscribeToTopics(mapOf("lang" to "fa", "city" to "12"), it) }

        assertEquals(mapOf("lang" to "fa"), added)
        assertEquals(setOf("city%12", "lang%fa"), serverTopics())
    }

    @Test
    fun topicCallsThatFailAreReportedThroughTheCallback() {
        // Yields the failure's message, or null when the call succeeded.
        fun failure(start: (PeakyCallback<Map<String, String>>) -> Unit) = runCatching { call(start) }.exceptionOrNull()?.message

        // A value outside the topic pattern.
        assertEquals("No topic was subscribed!", failure { peaky.subscribeToTopics(mapOf("city" to "12 b"), it) })

        // The topic service cannot be reached.
        call<Map<String, String>> { peaky.subscribeToTopics(mapOf("lang" to "fa"), it) }
        // The subscribe just above gives the unsubscribe a real topic, so its failure comes from
        // the unreachable service; the freed port of a closed socket serves as an address nothing
        // answers on.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty(TopicServiceStandIn.ADDRESS_PROPERTY, "http://127.0.0.1:$port/")
        try {
            assertEquals("No topic was unsubscribed!", failure { peaky.unsubscribeFromTopics(listOf("lang"), it) })
        } finally {
            // Restored in finally so a failed assertion does not leave later tests pointed at the
            // dead address.
            System.setProperty(TopicServiceStandIn.ADDRESS_PROPERTY, service.url())
        }
    }
}
