/*
 * Polls elapsed real time through uiHandler, reporting progress every notifyThreshold ms until
 * duration passes or release stops it. start resets the clock and reposts the updater, which
 * reposts itself on each run until done. onFinished(false) means time ran out; onFinished(true)
 * means release was called.
 */
package org.jallavex.spreaded.utils

import android.os.SystemClock
import java.lang.Runnable

class CountdownTimer(var duration: Long, var notifyThreshold: Long = 100L) {

    var callback: ProgressCallback? = null;

    private var stopped: Boolean = false;
    private var startTime: Long = 0;

    fun start() {
        uiHandler.removeCallbacks(updater);
        stopped = false;
        startTime = SystemClock.elapsedRealtime();
        uiHandler.post(updater);
    }

    fun release() {
        stopped = true;
        uiHandler.removeCallbacks(updater);
        // Fires onFinished(true) even when the timer was never started or has already finished.
        callback?.onFinished(true);
    }

    private val updater = object : Runnable {
        override fun run() {
            if (stopped) return;
            val timePassed = SystemClock.elapsedRealtime() - startTime;
            if (timePassed >= duration) {
                callback?.onFinished(false);
                return;
            }

            // With 250 ms passed of 1000, percent is 0.25.
            val percent = timePassed.toFloat() / duration.toFloat();
            callback?.onProgress(timePassed, percent);
            uiHandler.postDelayed(this, notifyThreshold);
        }
    };

    interface ProgressCallback {
        fun onProgress(timePassed: Long, percent: Float);
        fun onFinished(canceled: Boolean);
    }
}
