/*
 * Builds Material alert dialogs on the held context and hands each user choice to a listener
 * callback: a plain confirm, a void reason picked from a fixed list, a free-text note from an
 * inflated layout, and a permission prompt that cannot be dismissed. Each method builds and shows
 * its dialog in one call and keeps no state between calls.
 */
package com.application.gatindo.component.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.EditText
import com.application.gatindo.R
import com.application.gatindo.listener.ConfirmListener
import com.application.gatindo.listener.HistoryListener
import com.application.gatindo.listener.OrderListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class Dialog(
    context: Context
) {

    /**
     * Nullable and mutable, but every builder call unwraps it with !!, so setting it to null makes
     * the next dialog method throw.
     */
    var context: Context? = context

    // Confirm
    fun confirmDialog(title: String, description: String, okButton: String, confirmListener: ConfirmListener) {
        MaterialAlertDialogBuilder(context!!)
            .setTitle(title)
            .setMessage(description)
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.cancel()
            }
            .setPositiveButton(okButton) { _, _ ->
                confirmListener.onApprove()
            }
            .show()
    }


    fun confirmVoid(title: String, historyListener: HistoryListener) {
        // Captured by both the choice listener and the Void button; it starts at 0, so pressing
        // Void without touching the list reports "Kesalahan input".
        var choice = 0
        val listVoid = arrayOf("Kesalahan input","Permintaan pelanggan","Produk tidak tersedia","Lainnya")
        MaterialAlertDialogBuilder(context!!)
            .setTitle(title)
            .setNegativeButton("Cancel") { _, _ -> }
            .setPositiveButton("Void") { dialog, _ ->
                historyListener.onConfirmVoid(listVoid[choice])
                dialog.dismiss()
            }
            .setSingleChoiceItems(listVoid, choice) { _, which ->
                choice = which
            }
            .show()
    }

    // CATATAN
    fun inputReason(orderListener: OrderListener) {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.dialog_input, null)
        // The text is read only when Ok is pressed, so an untouched field sends an empty string.
        val catatan = view.findViewById<EditText>(R.id.etCatatan)

        MaterialAlertDialogBuilder(context!!)
            .setTitle("Input Catatan")
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.cancel()
            }
            .setPositiveButton("Ok") { _, _ ->
                orderListener.onInputCatatan(catatan.text.toString())
            }
            .setView(view)
            .show()
    }

    /**
     * Both buttons share one listener, which tells them apart by its which argument;
     * setCancelable(false) blocks back and outside taps, so one of the two always fires.
     */
    fun requestPermissionDialog(message: String, listener: DialogInterface.OnClickListener) {
        MaterialAlertDialogBuilder(context!!)
            .setMessage(message)
            .setPositiveButton("OK", listener)
            .setNegativeButton("Cancel", listener)
            .setCancelable(false)
            .create()
            .show()
    }
}
