/*
 * Holds an error reply's status, message and optional string lists.
 */
package com.application.gatindo.api

data class ResponseError(
    var status: Int,
    var message: String,
    var data: List<String>?,
    var errors: List<String>?
)
