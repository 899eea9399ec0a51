package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Amount paid with one payment method and its due date (yyyy-MM-dd); sent as JSON paymentId,
 * amount, dueDate.
 */
data class PaymentInfo(
    var paymentId: String,
    var amount: Double,
    var dueDate: String
) : Parcelable {

    /**
     * createFromParcel reads these back in this order. Both strings are non-null properties, so
     * the !! there never meets a null written here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentId)
        parcel.writeDouble(amount)
        parcel.writeString(dueDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentInfo =
            PaymentInfo(parcel.readString()!!, parcel.readDouble(), parcel.readString()!!)

        override fun newArray(size: Int): Array<PaymentInfo?> = arrayOfNulls(size)
    }
}
