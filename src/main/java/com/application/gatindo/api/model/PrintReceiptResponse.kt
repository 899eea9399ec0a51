/*
 * Carries a status code, a message, optional data text and an optional list of error strings as a
 * Parcelable, writing and reading the four fields in one shared order.
 */
package com.application.gatindo.api.model

import android.os.Parcel
import android.os.Parcelable

data class PrintReceiptResponse(
    var status: Int,
    var message: String,
    var data: String?,
    var errors: List<String>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(message)
        parcel.writeString(data)
        parcel.writeStringList(errors)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrintReceiptResponse> {
        override fun createFromParcel(parcel: Parcel): PrintReceiptResponse {
            return PrintReceiptResponse(parcel)
        }

        override fun newArray(size: Int): Array<PrintReceiptResponse?> {
            return arrayOfNulls(size)
        }
    }
}
