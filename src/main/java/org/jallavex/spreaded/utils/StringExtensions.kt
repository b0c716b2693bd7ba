package org.jallavex.spreaded.utils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorInt

import com.sydelio.jbar_base.R

import java.math.BigInteger
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.log10
import kotlin.math.pow

val String.numbers: Double
  get() {
    if (this.isEmpty()) return 0.0
    val str = this.filter { it.isDigit() }
    return str.toDoubleOrNull() ?: 0.0
  }

val String.extractNumbers: String
  get() = filter { it.isDigit() }

/**
 * Group separators come from the default locale's symbols.
 */
private val df = DecimalFormat("###,###,###")

/*
 *
 * - ###,### -> 123,456
 * - ###,###,### -> 123,456,789
 *
 * */
val Number.readable: String
  get() = df.format(this)

// formats the digits of the string with thousands separators, e.g. 123456789 -> 123,456,789;
// returns the string itself if that fails
val String.asReadableNumber: String
  get() = runCatching {
    // Digit strings longer than Long fall back to BigInteger; no digits at all makes BigInteger
    // throw, so the receiver is returned.
    val ext = extractNumbers
      .let {
        (it.toLongOrNull() ?: BigInteger(it))
      }
    df.format(ext)
  }.getOrDefault(this)

/**
 * If toLong fails (no digits or overflow), falls back to asReadableNumber.
 */
val String.persianWordNumbers: String
  get() = runCatching {
    (extractNumbers.toLong().toEasyNumbers())
  }.getOrElse { asReadableNumber }

val String.toomans: String
  get() = R.string._tooman.resolveString(this)

val Number.toomansReadableNumbers: String
  get() = R.string._tooman.resolveString(this.toReadableNumbers())

/**
 * Appends [text] to the receiver with all of the given [spans] applied to it.
 */
fun SpannableStringBuilder.appendWithSpans(text: CharSequence, vararg spans: Any) {
  val spannable = SpannableString(text)
  for (span in spans) {
    // The span covers the whole text, so it applies to every appended character.
    spannable.setSpan(span, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
  }
  append(spannable)
}

fun Long.toEasyNumbers(): String {
  if (this <= 999) return this.toString()
  val suffix = arrayOf("", "هزار", "میلیون", "میلیارد", "تریلیارد")
  // Number of 1000-groups: 1,500,000 gives log10 6.18 / 3 = 2, so it is shown as 1.5 with
  // suffix[2].
  val digitGroups =
    (log10(this.toDouble()) / log10(1000.0)).toInt()
  // "#,##0.#" keeps at most one decimal: 1,234,567 becomes 1.2 with suffix[2].
  return DecimalFormat("#,##0.#").format(this / 1000.0.pow(digitGroups.toDouble())) + " " + suffix[digitGroups]
}

fun Number.toReadableNumbers(): String = run {
  // Values up to 999 keep their own toString (12.5 stays "12.5"); larger ones are truncated to
  // Long, so 1234.5 becomes "1,234".
  val value = this.toLong()
  if (value <= 999) {
    this.toString()
  } else NumberFormat.getInstance(Locale.ENGLISH).format(value)
}


/**
 * Formats the receiver, measured in [timeUnit], as elapsed time (MM:SS or H:MM:SS).
 *
 * @return a string with the readable represent of the duration
 */
fun Number.formatDuration(timeUnit: TimeUnit = TimeUnit.MILLISECONDS) =
  DateUtils.formatElapsedTime(timeUnit.toSeconds(toLong()))


/**
 * Function that creates a [ForegroundColorSpan] from the specified color
 *
 * @param color the color.
 * @return the colored ForegroundColorSpan.
 */
fun colorSpan(@ColorInt color: Int): ForegroundColorSpan = ForegroundColorSpan(color)



/**
 * Function that creates a [StyleSpan] with the specified style
 *
 * @param style the style.
 * @return the styled StyleSpan.
 */
fun styleSpan(style: Int): StyleSpan = StyleSpan(style)



/**
 * Function that creates a [RelativeSizeSpan] with the specified [proportion]
 *
 * @param proportion the size of the text ie: "1.5f" "2.0f" etc
 * @return the RelativeSizeSpan.
 */
fun relativeSizeSpan(proportion: Float): RelativeSizeSpan = RelativeSizeSpan(proportion)



/**
 * Function that creates an [AbsoluteSizeSpan] with the specified [size].
 *
 * @param size The absolute text size.
 * @param isDip determines if [size] is in Density Independent Pixels(dp). Default is false
 * @return the AbsoluteSizeSpan.
 */
fun sizeSpan(size: Int, isDip: Boolean = false): AbsoluteSizeSpan = AbsoluteSizeSpan(size, isDip)
