/*
 * Declares callbacks for approving or rejecting a confirmation prompt.
 */
package com.application.gatindo.listener

interface ConfirmListener {
    fun onApprove()
    fun onReject()
}
