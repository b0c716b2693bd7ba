/*
 * Helpers for Android notifications: creating and deleting channels, checking whether a
 * notification may be shown, posting it with fallback vibration and sound, resolving resources by
 * name, building expanded styles, and tinting drawables and bitmaps. dispatchNotification calls
 * isDispatchAllowed first, then vibrates or plays a sound itself only when the communication
 * channel does not already do so. playSoundEffect keeps one SoundPool in a file-level variable and
 * releases the previous pool on each call. getNotificationStyle loads its images through
 * loadBitmapBlocking with the timeout constants declared here.
 */
package com.sydelio.jbar_base.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.AnyRes
import androidx.annotation.RawRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri
import org.jallavex.peaky.helper.SoundBox
import org.jallavex.peaky.notification.enums.BigStyleType
import org.jallavex.peaky.notification.model.NotificationMeta

/**
 * Size in dp requested for the large icon shown in the big-picture style.
 */
const val LARGE_ICON_SIZE_DP = 36
/**
 * Passed as the timeout to loadBitmapBlocking for the large icon; the next constant does the same
 * for the big picture.
 */
const val ICON_TIMEOUT_MILLIS = 10000
const val PICTURE_TIMEOUT_MILLIS = 10000

val Context.notificationManager: NotificationManager?
    get() = ContextCompat.getSystemService(this, NotificationManager::class.java)

val Context.audioManager: AudioManager?
    get() = ContextCompat.getSystemService(this, AudioManager::class.java)

val Context.vibrator: Vibrator?
    get() = ContextCompat.getSystemService(this, Vibrator::class.java)

/**
 * Does nothing below API 26 or when the notification service is unavailable.
 */
fun Context.createNotificationChannel(
    channelId: String,
    channelName: CharSequence,
    importance: Int,
    sound: Uri? = null,
    vibrationPattern: LongArray? = null
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationManager = notificationManager ?: return
        val channel = NotificationChannel(channelId, channelName, importance)
        if (sound != null) {
            val attr = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            channel.setSound(sound, attr)
        } else {
            // Setting a null sound mutes the channel instead of leaving the system default sound
            // on it.
            channel.setSound(null, null)
        }
        if (vibrationPattern != null) {
            channel.enableVibration(true)
            channel.vibrationPattern = vibrationPattern
        } else {
            channel.enableVibration(false)
        }
        notificationManager.createNotificationChannel(channel)
    }
}

/**
 * Deletes every channel the predicate accepts, and does nothing below API 26.
 */
fun Context.deleteChannel(
    predicate: (channel: NotificationChannel) -> Boolean
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationManager = notificationManager ?: return
        notificationManager.notificationChannels
            ?.filter(predicate)
            ?.forEach { channel ->
                notificationManager.deleteNotificationChannel(channel.id)
            }
    }
}

fun Context.vibrate(pattern: LongArray) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // A repeat index of -1 plays the pattern once; the first value is an initial delay, then
        // on and off durations alternate, so [0, 200, 100, 200] gives two 200 ms pulses.
        vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
    } else {
        @Suppress("DEPRECATION")
        vibrator?.vibrate(pattern, -1)
    }
}

// The pool of the last sound played, released when the next sound starts.
private var lastSoundPool: SoundPool? = null

fun Context.playSoundEffect(@RawRes @AnyRes soundRes: Int) {
    // Releasing the previous pool stops any sound it is still playing, so only one effect is heard
    // at a time.
    lastSoundPool?.release()
    val soundPool = SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0).also { lastSoundPool = it }
    soundPool.load(this, soundRes, 1)
    // Loading is asynchronous, so playback starts only once the sample is ready.
    soundPool.setOnLoadCompleteListener { pool, sampleId, status ->
        val volume = audioManager?.run {
            // The float division scales volume to the notification stream setting: level 5 of 7
            // gives about 0.71, where integer division would give 0.
            getStreamVolume(AudioManager.STREAM_NOTIFICATION) / getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION).toFloat()
        } ?: 1f
        pool.play(sampleId, volume, volume, 1, 0, 1f)
    }
}

/**
 * Checks in order: app notifications enabled, channel group not blocked, then channel importance
 * not set to none.
 */
fun Context.isDispatchAllowed(notification: Notification): Boolean {
    if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) return false

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // An unknown channel or a channel without a group counts as not blocked.
        val groupBlocked = notificationManager
            ?.run { getNotificationChannel(notification.channelId)?.group?.let { getNotificationChannelGroup(it) } }
            ?.isBlocked
            ?: false
        if (groupBlocked) return false
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channelImportance = notificationManager
            ?.getNotificationChannel(notification.channelId)
            ?.importance
        // A missing channel yields null here and does not block dispatch.
        if (channelImportance == NotificationManager.IMPORTANCE_NONE) return false
    }

    return true
}

fun Context.dispatchNotification(
    id: Int,
    notification: Notification,
    @RawRes @AnyRes soundRes: Int?,
    vibration: LongArray?
) {
    // Looks up the fixed communication channel, not the channel named by the notification.
    val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager?.getNotificationChannel(
            org.jallavex.peaky.notification.NotificationChannel.COMMUNICATION.channelId
        )
    } else null

    val channelSoundEnabled =
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (channel?.sound != null)
    val channelVibrationEnabled =
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (channel?.shouldVibrate() == true)

    val shouldDispatch = isDispatchAllowed(notification)

    if (shouldDispatch) {
        notificationManager?.notify(id, notification)

        // Vibrates manually only when that channel does not vibrate, so the device never vibrates
        // twice; below API 26 the channel flags are false, so this always applies.
        if (!channelVibrationEnabled && vibration != null && vibration.isNotEmpty()) {
            vibrate(vibration)
        }
        // Plays the sound only in normal ringer mode, never in silent or vibrate mode, and only
        // when the channel has no sound of its own.
        if (soundRes != null && audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            if (!channelSoundEnabled) {
                SoundBox.playSoundEffect(this, soundRes)
            }

        }
    }
}


fun Context.getResUri(resName: String?, resType: String): Uri? {
    resName ?: return null
    return try {
        val resId = resources.getIdentifier(resName, resType, packageName)
        if (resId > 0) "android.resource://$packageName/$resId".toUri() else null
    } catch (e: Exception) {
        null
    }
}

fun Context.getRawResId(resName: String?): Int? {
    resName ?: return null
    return try {
        // An unknown name returns 0 rather than null; null comes only from a null name or a thrown
        // exception.
        resources.getIdentifier(resName, "raw", packageName)
    } catch (e: Exception) {
        null
    }
}

fun Context.getRawUri(resName: String?): Uri? {
    return getResUri(resName, "raw")
}

@Throws(InterruptedException::class)
fun NotificationMeta.getNotificationStyle(context: Context): NotificationCompat.Style? {
    // Returns null when no big style is set and for any type other than big picture or big text.
    val bigStyle = bigStyle ?: return null

    return when (bigStyle.type) {
        BigStyleType.BIG_PICTURE -> {
            // The icon is requested at LARGE_ICON_SIZE_DP; the picture is requested without a
            // size.
            val largeIcon = context.loadBitmapBlocking(
                url = this.icon,
                sizeDp = LARGE_ICON_SIZE_DP,
                timeout = ICON_TIMEOUT_MILLIS
            )
            val bigPicture = context.loadBitmapBlocking(
                url = bigStyle.picture,
                timeout = PICTURE_TIMEOUT_MILLIS
            )

            NotificationCompat.BigPictureStyle()
                .setBigContentTitle(title?.text)
                .setSummaryText(this.text?.text)
                .bigLargeIcon(largeIcon)
                .bigPicture(bigPicture)
        }

        BigStyleType.BIG_TEXT -> {
            NotificationCompat.BigTextStyle()
                .setBigContentTitle(title?.text)
                .bigText(text?.text)
        }

        else -> null
    }
}

/**
 * Renders at the drawable's intrinsic width and height with the ARGB_8888 config.
 */
fun Drawable.toBitmap() = toBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)

fun Drawable.tint(color: Int): Drawable {
    // The wrapped drawable can be a different object, so callers must use the returned value.
    val drawable = DrawableCompat.wrap(this)
    DrawableCompat.setTint(drawable, color)
    return drawable
}

fun Bitmap.tint(color: Int): Bitmap {
    val paint = Paint().apply {
        // SRC_IN keeps each source pixel's alpha and replaces its colour, so transparent areas
        // stay transparent and opaque areas take the tint; the result is a new bitmap and the
        // original is unchanged.
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
    return createBitmap(width, height, Bitmap.Config.ARGB_8888).applyCanvas {
        drawBitmap(this@tint, 0f, 0f, paint)
    }
}
