package com.application.gatindo.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object GeneralUtil {
    /**
     * Indonesian grouping, e.g. "12500" or "12500.0" -> "12.500" and "2500.5" -> "2.500,5"; text
     * that is not a number is returned as is.
     */
    fun parseDecimalThousand(value: String): String {
        val number = value.toDoubleOrNull() ?: return value
        // Only the two separators are set by hand, so the output never depends on the device
        // locale.
        val symbols = DecimalFormatSymbols(Locale.ROOT).apply {
            groupingSeparator = '.'
            decimalSeparator = ','
        }
        // Keeps at most two decimals and drops trailing zeros. Extra digits are rounded with
        // DecimalFormat's default HALF_EVEN.
        return DecimalFormat("#,##0.##", symbols).format(number)
    }

    /** A moment as yyyy-MM-dd in the device's time zone, e.g. today from currentTimeMillis(). */
    fun parseTimemilistoDate(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))

    /** A MaterialDatePicker selection (UTC midnight) as yyyy-MM-dd, the same day in every zone. */
    fun parseTimemilistoDateYMD(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(millis))

    /**
     * Re-formats a date text, e.g. ("2024-03-05", "yyyy-MM-dd", "dd-MM-yyyy") -> "05-03-2024";
     * text that does not parse is returned as is.
     */
    fun parseTanggalSpecificFormat(date: String, fromFormat: String, toFormat: String): String =
        try {
            // SimpleDateFormat is lenient by default, so "2024-13-05" rolls over to 2025-01-05
            // rather than failing. Text after a matched date is ignored.
            val parsed = SimpleDateFormat(fromFormat, Locale.US).parse(date)!!
            SimpleDateFormat(toFormat, Locale.US).format(parsed)
        } catch (e: Exception) {
            date
        }

    /**
     * Rounds to the nearest pixel, e.g. 8 dp at 2.75 is 22.0 + 0.5 -> 22, and 3 dp at 1.5 is 4.5 +
     * 0.5 -> 5.
     */
    fun dpToPx(density: Float, dp: Int): Int = (dp * density + 0.5f).toInt()
}
