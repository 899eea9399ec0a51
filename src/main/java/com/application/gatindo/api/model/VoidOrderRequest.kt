/*
 * Holds an order id, the id of the one who voids it and an optional reason, and writes them to a
 * Parcel in a fixed order.
 */
package com.application.gatindo.api.model

import android.os.Parcel
import android.os.Parcelable

data class VoidOrderRequest(
    var orderId: Int,
    var voidBy: Int,
    var voidReason: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoidOrderRequest> {
            // Must match writeToParcel exactly: two ints, then the reason string, which reads back
            // as null when null was written.
            override fun createFromParcel(parcel: Parcel) = VoidOrderRequest(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<VoidOrderRequest>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(orderId)
        writeInt(voidBy)
        writeString(voidReason)
    }
}
