/*
 * Shows a message as a short Toast on the given Context.
 */
package com.application.gatindo.utils

import android.content.Context
import android.widget.Toast

object ViewUtil {
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
