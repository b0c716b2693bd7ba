/*
 * Checks CountdownTimer's callbacks with a 1000 and 100 setup, advancing the main looper's clock
 * with idleFor instead of waiting in real time. Each callback is recorded as text so that the
 * order of ticks and the finish can be compared in one assertion.
 */
package org.jallavex.spreaded.utils

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountdownTimerTest {
    private val events = mutableListOf<String>()
    private val timer = CountdownTimer(1000, 100).apply {
        callback = object : CountdownTimer.ProgressCallback {
            override fun onProgress(timePassed: Long, percent: Float) { events += "progress $timePassed" }
            override fun onFinished(canceled: Boolean) { events += "finished canceled=$canceled" }
        }
    }

    private fun runFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun ticksUntilTheDurationThenFinishesOnce() {
        timer.start()
        runFor(3000)
        // Ten ticks at 0, 100 … 900, with none at 1000, then exactly one finish that is not
        // canceled.
        assertEquals((0..900 step 100).map { "progress $it" } + "finished canceled=false", events)
    }

    @Test
    fun releaseCancelsAndStopsTheTicks() {
        timer.start()
        runFor(250)
        timer.release()
        runFor(3000)
        // The 250 ms run covers the ticks at 0, 100 and 200; release ends the timer as canceled,
        // and no tick follows in the next 3 s.
        assertEquals(listOf("progress 0", "progress 100", "progress 200", "finished canceled=true"), events)
    }
}
