/*
 * Classifies colors as dark or light and shifts a color's lightness by converting RGB to HSL and
 * back. darkenColor and lightenColor both run colorToHSL, adjust the lightness component, clamp it
 * to 0..1, then hslToColor rebuilds the RGB color with alpha fixed at 255.
 */
package org.jallavex.spreaded.utils

import android.graphics.Color

object ColorUtils {

    fun isDark(color: Int): Boolean {
        // Weighted brightness from the red, green and blue bytes; pure red gives 0.299 * 255 ≈ 76,
        // so it counts as dark.
        val brightness = 0.299 * ((color shr 16) and 0xFF) + 0.587 * ((color shr 8) and 0xFF) + 0.114 * (color and 0xFF)
        return brightness <= 186.0
    }

    fun getReversedColor(color: Int): Int {
        return if (isDark(color)) Color.WHITE
        else Color.BLACK
    }

    fun darkenColor(color: Int, value: Float): Int {
        val hsl = colorToHSL(color)
        hsl[2] -= value
        // Clamping means an oversized shift yields black (lightness 0) or white (lightness 1).
        hsl[2] = Math.max(0.0f, Math.min(hsl[2], 1f))
        return hslToColor(hsl)
    }

    fun lightenColor(color: Int, value: Float): Int {
        val hsl = colorToHSL(color)
        hsl[2] += value
        hsl[2] = Math.max(0.0f, Math.min(hsl[2], 1f))
        return hslToColor(hsl)
    }

    /**
     * Writes hue, saturation and lightness, each in 0..1, into the array and returns it; a gray
     * color gets hue and saturation 0.
     */
    private fun colorToHSL(color: Int, hsl: FloatArray = FloatArray(3)): FloatArray {
        val r = Color.red(color) / 255.0f
        val g = Color.green(color) / 255.0f
        val b = Color.blue(color) / 255.0f
        val max = Math.max(r, Math.max(g, b))
        val min = Math.min(r, Math.min(g, b))

        hsl[2] = (max + min) / 2

        if (max == min) {
            hsl[1] = 0.0f
            hsl[0] = hsl[1]
        } else {
            val d = max - min
            hsl[1] = d / (if (hsl[2] > 0.5f) 2 - max - min else max + min)
            when (max) {
                // The largest channel picks the hue sector; for red, +6 keeps hue non-negative,
                // e.g. (1, 0, 0.5) gives -0.5 + 6 = 5.5, then 5.5 / 6 ≈ 0.917.
                r -> hsl[0] = (g - b) / d + (if (g < b) 6 else 0)
                g -> hsl[0] = (b - r) / d + 2
                b -> hsl[0] = (r - g) / d + 4
            }
            hsl[0] /= 6F
        }

        return hsl
    }

    private fun hslToColor(hsl: FloatArray): Int {
        val h = hsl[0]
        val s = hsl[1]
        val l = hsl[2]
        val r: Float
        val g: Float
        val b: Float

        if (s == 0f) {
            r = l
            g = r
            b = g
        } else {
            val q: Float = if (l < 0.5f) l * (1 + s) else l + s - l * s
            val p: Float = 2 * l - q;
            // Each channel samples the hue shifted by +1/3, 0 or -1/3; hue2rgb wraps the shifted
            // value back into 0..1.
            r = hue2rgb(p, q, h + 1f / 3f);
            g = hue2rgb(p, q, h);
            b = hue2rgb(p, q, h - 1f / 3f);
        }


        // Channels are truncated, not rounded, when scaled back to 0..255.
        return Color.rgb((r * 255).toInt(), (g * 255).toInt(), (b * 255).toInt())
    }

    private fun hue2rgb(p: Float, q: Float, t: Float): Float {
        var valueT = t
        if (valueT < 0f) valueT += 1f
        if (valueT > 1f) valueT -= 1f
        if (valueT < 1f / 6f) return p + (q - p) * 6f * valueT
        if (valueT < 1f / 2f) return q
        if (valueT < 2f / 3f) return p + (q - p) * (2f / 3f - valueT) * 6f
        return p
    }

}
