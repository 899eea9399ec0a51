package com.application.gatindo.model

/**
 * A pickable option: id is what gets stored or sent, text what the list shows and searches.
 */
data class KeyValue(
    val id: String,
    val text: String
)
