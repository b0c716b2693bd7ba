/*
 * Checks that FilePickHandler.pick starts an ACTION_GET_CONTENT request for the given MIME type.
 * Robolectric captures the started intent, serves bytes for a content URI, and feeds a RESULT_OK
 * reply back. The callback must then receive a path to a file that keeps the URI's file name and
 * holds the served bytes.
 */
package org.jallavex.spreaded.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilePickHandlerTest {
    @Test
    fun pickedContentComesBackThroughTheProxyAsAReadableFile() {
        // setup() moves the activity through its lifecycle to resumed before pick registers
        // anything.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var result: Pair<String?, Throwable?>? = null
        FilePickHandler(activity).pick("image/*") { path, error -> result = path to error }

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        assertEquals("image/*", started.intent.type)

        val uri = Uri.parse("content://media.test/images/plate.jpg")
        // Any read of this URI through the content resolver now yields the text "jpeg bytes".
        shadowOf(activity.contentResolver).registerInputStream(uri, "jpeg bytes".byteInputStream())
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))

        // Only the path is checked here; the non-null assertion makes a null path fail the test.
        val path = result!!.first!!
        assertTrue(path, path.endsWith("plate.jpg"))
        assertEquals("jpeg bytes", File(path).readText())
    }
}
