/*
 * Declares callbacks for selecting a history entry and confirming a void.
 */
package com.application.gatindo.listener

import com.application.gatindo.model.History

interface HistoryListener {
    fun onSelectHistory(history: History)
    fun onConfirmVoid(reason: String)
}
