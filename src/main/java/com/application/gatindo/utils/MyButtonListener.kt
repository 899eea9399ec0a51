package com.application.gatindo.utils

/**
 * The open row closes right after onClick returns.
 */
interface MyButtonListener {
    /** pos is the adapter position of the swiped row. */
    fun onClick(pos: Int)
}
