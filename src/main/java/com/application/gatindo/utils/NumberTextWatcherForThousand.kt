package com.application.gatindo.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale

/**
 * Regroups a whole number with comma separators as it is typed, e.g. "150000" -> "150,000";
 * trimCommaOfString gives the plain number back.
 */
class NumberTextWatcherForThousand(private val editText: EditText?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        // Empty text, a lone "-", a decimal or a value beyond Long fails to parse and is left as
        // typed.
        val number = trimCommaOfString(s.toString()).toLongOrNull() ?: return
        val formatted = String.format(Locale.US, "%,d", number)
        // The replace calls this watcher again, which then finds nothing to change.
        if (formatted != s.toString()) {
            s.replace(0, s.length, formatted)
            // The cursor always jumps to the end, even after an edit in the middle of the number.
            editText?.setSelection(s.length)
        }
    }

    companion object {
        fun trimCommaOfString(string: String): String = string.replace(",", "")
    }
}
