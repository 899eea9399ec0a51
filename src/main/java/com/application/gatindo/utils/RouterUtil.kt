/*
 * Starts activities from a held Context and keeps the last built Intent in a public field. Both
 * methods print any exception and swallow it.
 */
package com.application.gatindo.utils

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

class RouterUtil(context: Context) {
    var context: Context? = context
    var intent: Intent? = null
    fun openActivity(nextClass: Class<*>) {
        try {
            intent = Intent(this.context, nextClass)
            context?.startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The flags make the new activity the only one in its task, and the current activity is then
     * finished. The cast throws if the context is not an AppCompatActivity, and the catch prints
     * it.
     */
    fun openActivityAndClearAllPrevious(nextClass: Class<*>) {
        try {
            intent = Intent(this.context, nextClass)
            intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context?.startActivity(intent)
            (this.context as AppCompatActivity).finish()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
