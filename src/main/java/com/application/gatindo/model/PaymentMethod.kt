package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A payment choice shown on checkout; icon and background are drawable resource ids. Parcelable
 * because the selection tracker saves the selected methods, and compared by value as their keys.
 */
data class PaymentMethod(
    val id: String,
    val text: String,
    val icon: Int,
    val background: Int
) : Parcelable {

    /**
     * The order is id, text, icon, background, the same as createFromParcel. Equal keys after a
     * round trip need all four values to come back unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeInt(icon)
        parcel.writeInt(background)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod =
            PaymentMethod(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
    }
}
