/*
 * Prints a receipt on the first paired Bluetooth ESC/POS printer, with the app logo centred above
 * the receipt text. printReceipt retries doPrint, and each attempt opens and closes its own
 * printer connection.
 */
package com.application.gatindo.utils

import android.app.Activity
import android.util.DisplayMetrics

import com.application.gatindo.R
import com.application.gatindo.api.model.PrintReceiptResponse
import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections
import com.dantsu.escposprinter.textparser.PrinterTextParserImg

object PrinterUtil {
    /**
     * A successful doPrint returns from printReceipt at once. Failures on attempts 0 to 2 are
     * swallowed, and the exception from attempt 3 reaches the caller.
     */
    fun printReceipt(dataPrint: PrintReceiptResponse, activity: Activity) {
        //try 4x if first fail
        repeat(4) {
            try {
                return doPrint(dataPrint, activity)
            } catch (e: Exception) {
                if (it == 3) throw e
            }
        }
    }

    private fun doPrint(dataPrint: PrintReceiptResponse, activity: Activity) {
        // The arguments are 203 dpi, 48 mm paper width and 32 characters per line. The printer is
        // looked up again on every attempt.
        EscPosPrinter(
            BluetoothPrintersConnections.selectFirstPaired(),
            203,
            48f,
            32
        ).run {
            try {
                // [C] centres the logo; the receipt text is appended after the newline as it is.
                printFormattedText("[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(
                    this,
                    activity?.resources?.getDrawableForDensity(R.drawable.logo_gatindo_print, DisplayMetrics.DENSITY_MEDIUM)
                ) + "</img>\n" + dataPrint.data)
            } finally {
                // Reached whether printing succeeds or fails, so a retry never leaves a connection open.
                disconnectPrinter()
            }
        }
    }
}
