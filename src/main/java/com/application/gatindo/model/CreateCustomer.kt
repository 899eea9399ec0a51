package com.application.gatindo.model

/**
 * Reply of pelanggan/create and pelanggan/update; data is the saved customer, null on failure.
 */
data class CreateCustomer(
    var status: Int,
    var message: String,
    var data: Customer?
)
