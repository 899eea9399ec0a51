/*
 * Holds extension helpers for views, strings and lists, used by importing from this object.
 */
package com.application.gatindo.utils

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import java.util.Locale

object ExtensionFunction {
    fun View.fadeVisibility(visibility: Int, duration: Long = 400L) {
        val transition: Transition = Fade()
        transition.duration = duration
        transition.addTarget(this)

        // A view whose parent is not a ViewGroup makes this cast throw.
        val rootView = this.parent as ViewGroup
        // The transition must begin before visibility changes, so the change is animated.
        TransitionManager.beginDelayedTransition(rootView, transition)
        this.visibility = visibility
    }

    fun String.toSpanned(): Spanned {
        // API 24 and above need an explicit mode flag; older versions use the one-argument call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(this)
        }
    }

    fun String.getInitial(): String {
        return try {
            var initials = ""
            // For "budi santoso" this gives "BS". A double space yields an empty word, so name[0]
            // throws and the catch returns only the first character.
            for (name in this.trim().split(" ").toTypedArray()) initials += name[0]
            initials.uppercase(Locale.getDefault())
        } catch (e: Exception) {
            take(1).uppercase(Locale.getDefault())
        }
    }

    fun <T: Any> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
        // Every matching item is replaced, and a new list is returned.
        return map { item ->
            if (block(item)) {
                newValue
            } else item
        }
    }
}
