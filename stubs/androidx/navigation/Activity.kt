/*
 * Stand-in for navigation-runtime-ktx's Activity extension, which no registry here serves:
 * only the member MainActivity calls, handing on to navigation-runtime's Navigation.
 */
@file:JvmName("ActivityKt")

package androidx.navigation

import android.app.Activity
import androidx.annotation.IdRes

fun Activity.findNavController(@IdRes viewId: Int): NavController = Navigation.findNavController(this, viewId)
