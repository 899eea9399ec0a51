/*
 * Declares one callback passing a selected key-value pair with its type.
 */
package com.application.gatindo.listener

import com.application.gatindo.model.KeyValue

interface KeyValueListener {
    fun onSelect(type: String, keyValue: KeyValue)
}
