/*
 * Extension helpers that create and delete notification channels, decide whether a notification
 * may be shown, post it, and add manual vibration or a sound effect alongside it.
 * dispatchNotification reads channel settings to decide whether that manual vibration and sound
 * are needed. Resource lookups turn names into raw ids or android.resource URIs. The other helpers
 * build the expanded notification style and tint drawables and bitmaps. Every channel-related
 * helper returns early below API 26, where channels do not exist.
 */
package org.jallavex.peaky.helper

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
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
import androidx.annotation.ColorInt
import androidx.annotation.RawRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.getSystemService
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import org.jallavex.peaky.notification.enums.BigStyleType
import org.jallavex.peaky.notification.model.NotificationMeta

/**
 * Size in dp of the large icon passed to the big-picture style.
 */
const val LARGE_ICON_SIZE_DP = 36
/**
 * Timeouts handed to loadBitmapBlocking, in milliseconds; 10000 is ten seconds per image.
 */
const val ICON_TIMEOUT_MILLIS = 10000
const val PICTURE_TIMEOUT_MILLIS = 10000

/**
 * Each getter queries the system service on every access and yields null if it is unavailable, so
 * callers use safe calls.
 */
val Context.notificationManager get() = getSystemService<NotificationManager>()
val Context.audioManager get() = getSystemService<AudioManager>()
val Context.vibrator get() = getSystemService<Vibrator>()

/**
 * Android keeps the settings of an existing channel, so a second call with the same id does not
 * change its sound or vibration.
 */
@SuppressLint("WrongConstant")
fun Context.createNotificationChannel(channelId: String, channelName: CharSequence, importance: Int, sound: Uri? = null, vibrationPattern: LongArray? = null) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val nm = notificationManager ?: return
    val channel = NotificationChannel(channelId, channelName, importance)
    // A null sound is set explicitly so the channel stays silent instead of falling back to the
    // default notification sound.
    if (sound != null) {
        val attr = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        channel.setSound(sound, attr)
    }
    else channel.setSound(null, null)
    // Vibration is switched off explicitly when no pattern is given.
    if (vibrationPattern != null) {
        channel.enableVibration(true)
        channel.vibrationPattern = vibrationPattern
    }
    else channel.enableVibration(false)
    nm.createNotificationChannel(channel)
}

/**
 * Deletes, by id, every existing channel that the predicate accepts.
 */
fun Context.deleteChannel(predicate: (NotificationChannel) -> Boolean) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val nm = notificationManager ?: return
    nm.notificationChannels?.filter {
        predicate(it)
    }?.forEach {
        nm.deleteNotificationChannel(it.id)
    }
}

@Suppress("DEPRECATION")
fun Context.vibrate(pattern: LongArray) {
    // Repeat index -1 plays the pattern once; entries alternate off and on durations in
    // milliseconds, starting with a delay.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
    else vibrator?.vibrate(pattern, -1)
}

// The pool of the last sound played, released when the next sound starts.
private var lastSoundPool: SoundPool? = null

@Suppress("DEPRECATION")
fun Context.playSoundEffect(@RawRes soundRes: Int) {
    // Releasing the previous pool stops its sound and frees it, so at most one pool from this
    // function is alive.
    lastSoundPool?.release()
    val soundPool = SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0).also { lastSoundPool = it }
    soundPool.load(this, soundRes, 1)
    // Playback starts only once loading completes. Volume is the notification stream level as a
    // fraction of its maximum, e.g. level 5 of 7 gives about 0.71, or 1 if there is no audio
    // manager.
    soundPool.setOnLoadCompleteListener { pool, soundId, _ ->
        val vol = audioManager?.run { getStreamVolume(AudioManager.STREAM_NOTIFICATION) / getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION).toFloat() } ?: 1f
        pool.play(soundId, vol, vol, 1, 0, 1f)
    }
}

/**
 * Checks if we are allowed to dispatch a particular notification: explicitly blocked / not-important.
 */
fun Context.isDispatchAllowed(notification: Notification): Boolean {
    // Checks run from the app-wide switch to the channel group and then the channel, and any of
    // them can veto. If the manager is null, the group and channel checks are skipped.
    if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) return false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        (notificationManager?.run { getNotificationChannel(notification.channelId)?.group?.let { getNotificationChannelGroup(it) } })?.run {
            if (isBlocked) return false
        }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        (notificationManager?.getNotificationChannel(notification.channelId))?.run {
            if (importance == NotificationManager.IMPORTANCE_NONE) return false
        }
    }
    return true
}

fun Context.dispatchNotification(id: Int, notification: Notification, @RawRes soundRes: Int?, vibration: LongArray?) {
    // The flags are read from the COMMUNICATION channel. Below API 26 both are false, so a given
    // pattern is always vibrated manually and a given sound is played in normal ringer mode.
    val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationManager?.getNotificationChannel(org.jallavex.peaky.notification.NotificationChannel.COMMUNICATION.channelId) else null

    val channelSoundEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel?.sound != null
    val channelVibrationEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel?.shouldVibrate() == true

    // A disallowed notification also gets no vibration or sound, since everything after this
    // return is skipped.
    if (!isDispatchAllowed(notification)) return

    // only  dispatch if notification isn't blocked
    notificationManager?.notify(id, notification)

    // vibrate manually if a pattern is given and the channel doesn't vibrate itself
    if (!channelVibrationEnabled && vibration != null && vibration.isNotEmpty()) vibrate(vibration)
    // Play sound if device is in normal ringer mode and the channel has no sound of its own
    if (soundRes != null) {
        // Silent and vibrate ringer modes, or a missing audio manager, skip the sound.
        when (audioManager?.ringerMode) {
            AudioManager.RINGER_MODE_NORMAL -> if (!channelSoundEnabled) SoundBox.playSoundEffect(this, soundRes)
            else -> {
                /*no-op*/
            }
        }
    }
}

/**
 * Get android.resource URI for a given resource name.
 */
fun Context.getResUri(resName: String?, resType: String): Uri? {
    if (resName == null) return null
    return try {
        val id = resources.getIdentifier(resName, resType, packageName)
        if (id > 0) Uri.parse("android.resource://$packageName/$id") else null
    }
    catch (e: Exception) {
        null
    }
}

fun Context.getRawResId(resName: String?): Int? {
    if (resName == null) return null
    return try {
        resources.getIdentifier(resName, "raw", packageName)
    }
    catch (e: Exception) {
        null
    }
}

fun Context.getRawUri(resName: String?): Uri? = getResUri(resName, "raw")

/**
 * Returns null when there is no big style, or when its type is neither BIG_TEXT nor BIG_PICTURE.
 */
fun NotificationMeta.getNotificationStyle(context: Context): NotificationCompat.Style? {
    if (bigStyle == null) return null
    return when (bigStyle!!.type) {
        BigStyleType.BIG_TEXT     -> {
            NotificationCompat.BigTextStyle().setBigContentTitle(title?.text).bigText(text?.text)
        }
        BigStyleType.BIG_PICTURE  -> {
            // Both images are loaded through loadBitmapBlocking on the calling thread before the
            // style is built, with the icon sized to LARGE_ICON_SIZE_DP.
            val iconDrawable = context.loadBitmapBlocking(icon, sizeDp = LARGE_ICON_SIZE_DP, timeout = ICON_TIMEOUT_MILLIS)
            val pictureDrawable = context.loadBitmapBlocking(bigStyle!!.picture, timeout = PICTURE_TIMEOUT_MILLIS)
            NotificationCompat.BigPictureStyle().setBigContentTitle(title?.text).setSummaryText(text?.text).bigLargeIcon(iconDrawable).bigPicture(pictureDrawable)
        }
        else                      -> null
    }
}

/**
 * Renders the drawable at its intrinsic size in ARGB_8888.
 */
fun Drawable.toBitmap(): Bitmap = toBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)

/**
 * Callers must use the returned drawable, since the tint is set on the wrapper from
 * DrawableCompat.wrap and not on the receiver.
 */
fun Drawable.tint(@ColorInt color: Int): Drawable {
    val wrapped = DrawableCompat.wrap(this)
    DrawableCompat.setTint(wrapped, color)
    return wrapped
}

fun Bitmap.tint(@ColorInt color: Int): Bitmap {
    val paint = Paint()
    // SRC_IN with the color as source keeps each pixel's alpha and replaces its color, so the
    // image becomes a flat silhouette in that color.
    paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

    // The receiver is left unchanged; a new bitmap of the same size is drawn and returned.
    val outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(outputBitmap)
    canvas.drawBitmap(this, 0f, 0f, paint)

    return outputBitmap
}
