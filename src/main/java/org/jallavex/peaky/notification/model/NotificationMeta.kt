/*
 * Turns a flat string-to-string map into typed notification settings, each read once when the
 * object is built. Plain values go through the helper getters, while nested values are JSON
 * strings decoded with Gson. Any decode or enum failure is caught by runCatching and becomes null
 * or a default, so one malformed field never stops the rest from loading. An id missing from the
 * map is taken from a shared atomic counter.
 */
package org.jallavex.peaky.notification.model

import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import org.jallavex.peaky.helper.ListType
import org.jallavex.peaky.helper.getColor
import org.jallavex.peaky.helper.getInt
import org.jallavex.peaky.helper.getLong
import org.jallavex.peaky.helper.getString
import org.jallavex.peaky.notification.enums.Direction

class NotificationMeta(data: Map<String, String>) {
    /**
     * When getInt yields null, getAndIncrement hands out the next counter value, so concurrent
     * constructions never receive the same counter id.
     */
    val id: Int = data.getInt(KEY_ID) ?: idCounter.getAndIncrement()

    /**
     * valueOf is case-sensitive, so only "LTR" or "RTL" match; "ltr", any other text or a missing
     * key all give RTL.
     */
    val direction: Direction = data[KEY_DIRECTION]
        ?.let { runCatching { Direction.valueOf(it) }.getOrNull() }
        ?: Direction.RTL
    val title: TextMeta? = data[KEY_TITLE]
        ?.let { runCatching { Gson().fromJson(it, TextMeta::class.java) }.getOrNull() }
    val text: TextMeta? = data[KEY_TEXT]
        ?.let { runCatching { Gson().fromJson(it, TextMeta::class.java) }.getOrNull() }
    var sound: String? = data.getString(KEY_SOUND)
    val icon: String? = data.getString(KEY_ICON)
    /**
     * Expects a JSON number array such as "[0,200,100]"; the boxed Long type gives Gson the
     * element type, and the list is then unboxed into a LongArray.
     */
    val vibration: LongArray? = data[KEY_VIBRATION]
        ?.let { runCatching { Gson().fromJson<List<Long>>(it, ListType(Long::class.javaObjectType)) }.getOrNull() }
        ?.toLongArray()
    val timeout: Long? = data.getLong(KEY_TIMEOUT)
    val color: Int? = data.getColor(KEY_COLOR)
    val bigStyle: BigStyleMeta? = data[KEY_BIG_STYLE]
        ?.let { runCatching { Gson().fromJson(it, BigStyleMeta::class.java) }.getOrNull() }
    val deleteAction: ActionMeta? = data[KEY_ACTION_DELETE]
        ?.let { runCatching { Gson().fromJson(it, ActionMeta::class.java) }.getOrNull() }
    val clickAction: ActionMeta? = data[KEY_ACTION_CLICK]
        ?.let { runCatching { Gson().fromJson(it, ActionMeta::class.java) }.getOrNull() }
    /**
     * Gson decodes the whole array at once, so if one element fails, the entire list becomes null
     * rather than a partial list.
     */
    val actions: List<ActionMeta>? = data[KEY_ACTIONS]
        ?.let { runCatching { Gson().fromJson<List<ActionMeta>>(it, ListType(ActionMeta::class.java)) }.getOrNull() }

    companion object {
        private const val KEY_COLOR = "color"
        private const val KEY_DIRECTION = "direction"
        private const val KEY_ICON = "icon"
        private const val KEY_ID = "id"
        private const val KEY_SOUND = "sound"
        private const val KEY_TEXT = "text"
        private const val KEY_TITLE = "title"
        private const val KEY_TIMEOUT = "timeout"
        private const val KEY_VIBRATION = "vibration"
        private const val KEY_BIG_STYLE = "big_style"
        private const val KEY_ACTIONS = "actions"
        private const val KEY_ACTION_DELETE = "action_delete"
        private const val KEY_ACTION_CLICK = "action_click"

        // Ids for notifications without an explicit id start at a random offset
        private val idCounter =
            AtomicInteger(Random(System.currentTimeMillis()).nextInt(1000, 5000))
    }
}
