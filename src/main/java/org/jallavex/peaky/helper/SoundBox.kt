package org.jallavex.peaky.helper

import android.content.Context
import androidx.annotation.RawRes

/**
 * Plays the raw sound of a notification.
 */
object SoundBox {

    /**
     * A resource id of 0 (getRawResId's answer for an unknown name) plays nothing.
     */
    fun playSoundEffect(context: Context, @RawRes soundRes: Int) {
        if (soundRes == 0) return
        context.applicationContext.playSoundEffect(soundRes)
    }
}
