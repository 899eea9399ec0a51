/*
 * Declares one callback that receives the customer that was selected.
 */
package com.application.gatindo.listener

import com.application.gatindo.model.Customer

interface CustomerListener {
    fun onSelectCustomer(customer: Customer)
}
