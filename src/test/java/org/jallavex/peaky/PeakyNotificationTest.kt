/*
 * Feeds FCM data messages to PeakyFcmService as Robolectric service starts and reads the outcome
 * from the shadow NotificationManager, the shadow Vibrator and the event lists the two analytics
 * SDKs record. Posting happens off the test thread, so every notification or vibration check goes
 * through await, which polls until a value appears. The test posts an LTR message with layouts,
 * vibration and actions, then an RTL big-picture message, and ends by cancelling one of the two.
 */
package org.jallavex.peaky

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.FirebaseMessagingService
import com.sydelio.jbar_base.service.NimeHandler
import com.yandex.metrica.YandexMetrica
import ir.metrix.sdk.Metrix
import org.jallavex.jbar.ui.activity.LauncherActivity
import org.jallavex.peaky.fcm.services.PeakyFcmService
import org.jallavex.peaky.notification.NotificationCancelReceiver
import org.jallavex.peaky.notification.RtlSupportNotificationHandler
import org.jallavex.peaky.notification.enums.IntentType
import org.jallavex.peaky.notification.model.ActionMeta
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 14: a data message reaching PeakyFcmService is posted through the app's NimeHandler, with
 * its layouts, actions and vibration, and its action intents report an analytics event.
 */
@RunWith(RobolectricTestRunner::class)
class PeakyNotificationTest {

    /**
     * Both fields are built per test instance from the application Robolectric creates for that
     * test, so the shadow manager sees only this test's notifications.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * Each pair becomes a string extra on an ACTION_RECEIVE intent, the shape a data message
     * arrives in; startCommand(0, 1) hands it to the service with no flags and start id 1.
     */
    private fun receive(vararg data: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_RECEIVE)
        data.forEach { intent.putExtra(it.first, it.second) }
        Robolectric.buildService(PeakyFcmService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Does not idle the main looper, so it only sees work finished on other threads; returns the
     * first non-null value and fails after 20 seconds.
     */
    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun dataMessageBecomesNotificationThroughNimeHandler() {
        assertTrue(Peaky.getInstance().notificationHandler is NimeHandler)
        // Counts are taken before the message so only events this test causes are compared below,
        // whatever the lists already hold.
        val metrixBefore = Metrix.getReportedEvents().size
        val appMetricaBefore = YandexMetrica.getReportedEvents().size

        receive(
            "id" to "41",
            "direction" to "LTR",
            "title" to """{"text":"New load","color":"#FF0000"}""",
            "text" to """{"text":"Tehran to Tabriz"}""",
            "big_style" to """{"type":"BIG_TEXT"}""",
            "vibration" to "[0,150,100,150]",
            "sound" to "notif_default",
            "action_click" to """{"title":"open","type":"openapp"}""",
            "actions" to """[{"title":"Call","type":"dial"},{"title":"Site","type":"view","data":"https://example.com"}]""",
        )
        val ltr = await("notification 41") { notifications.getNotification(41) }
        // The explicit LTR direction picks the _ltr layouts for both the collapsed and the
        // expanded view.
        assertEquals(R.layout.notification_default_ltr, ltr.contentView.layoutId)
        assertEquals(R.layout.notification_big_text_ltr, ltr.bigContentView.layoutId)
        assertEquals(listOf("Call", "Site"), ltr.actions.map { it.title.toString() })
        // The dial action carries no data, so only its action is checked; the view action's data
        // string becomes the intent's data uri.
        assertEquals(Intent.ACTION_DIAL, shadowOf(ltr.actions[0].actionIntent).savedIntent.action)
        assertEquals("https://example.com", shadowOf(ltr.actions[1].actionIntent).savedIntent.dataString)
        // A tap opens the app's launcher; every intent is immutable, as Android 12+ requires.
        assertEquals(LauncherActivity::class.java.name, shadowOf(ltr.contentIntent).savedIntent.component?.className)
        assertTrue(shadowOf(ltr.contentIntent).isImmutable && shadowOf(ltr.actions[0].actionIntent).isImmutable)
        // A click intent built directly from an all-null ActionMeta is checked too, so
        // immutability does not depend on what the payload holds.
        assertTrue(shadowOf(RtlSupportNotificationHandler().getActionPendingIntent(context, 41, IntentType.CLICK, ActionMeta(null, null, null))).isImmutable)
        // The channel has no vibration of its own, so the pattern is played by hand after posting.
        val vibrator = shadowOf(context.getSystemService(Vibrator::class.java))
        // The pattern stays null until the vibration is played, which is why it is awaited rather
        // than read once.
        assertArrayEquals(longArrayOf(0, 150, 100, 150), await("vibration") { vibrator.pattern })

        // Click plus two actions: each pending intent reported the event to both reporters.
        val metrix = Metrix.getReportedEvents().drop(metrixBefore)
        // Three events: one for the content click and one for each of the two actions, all tagged
        // with notification 41.
        assertEquals(3, metrix.size)
        assertEquals("pbfnq", metrix[0].slug)
        assertEquals(mapOf("recivednotif" to "notificationId 41"), metrix[0].attributes)
        // AppMetrica names each of the three events after the notification id text.
        assertEquals(List(3) { "notificationId 41" }, YandexMetrica.getReportedEvents().drop(appMetricaBefore).map { it.name })

        // Right-to-left is the default direction; a big picture gets its own expanded layout.
        receive(
            "id" to "42",
            "title" to """{"text":"بار جدید"}""",
            "big_style" to """{"type":"BIG_PICTURE","picture":"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="}""",
        )
        // With no direction key the RTL layouts are expected, for the collapsed and the
        // big-picture view alike.
        val rtl = await("notification 42") { notifications.getNotification(42) }
        assertEquals(R.layout.notification_default_rtl, rtl.contentView.layoutId)
        assertEquals(R.layout.notification_big_picture_rtl, rtl.bigContentView.layoutId)

        // Each notification's cancel intent cancels that notification alone.
        val cancel41 = NotificationCancelReceiver.getPendingIntent(context, 41)
        // Building 42's cancel intent as well shows that firing 41's intent leaves 42 alone even
        // when both exist.
        NotificationCancelReceiver.getPendingIntent(context, 42)
        // The saved intent is handed straight to a new receiver instance, standing for the system
        // firing the pending intent.
        NotificationCancelReceiver().onReceive(context, shadowOf(cancel41).savedIntent)
        assertNull(notifications.getNotification(41))
        assertNotNull(notifications.getNotification(42))
    }
}
