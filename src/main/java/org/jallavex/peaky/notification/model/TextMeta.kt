package org.jallavex.peaky.notification.model

import android.graphics.Color
import com.google.gson.annotations.SerializedName

/**
 * A text with an optional colour, e.g. {"text":"Hello","color":"#FF0000"}.
 */
data class TextMeta(
    @SerializedName("text") val text: String?,
    @SerializedName("color") val colorHex: String?,
) {
    /**
     * The colour parsed like NotificationMeta's; a missing or malformed one gives null.
     */
    val color: Int? get() = colorHex?.let { runCatching { Color.parseColor(it) }.getOrNull() }
}
