/*
 * Holds a status code and a message as a Parcelable, writing the int and then the string, and
 * reading them back in that order.
 */
package com.application.gatindo.api.model

import android.os.Parcel
import android.os.Parcelable

data class SimpleResponse(
    var status: Int,
    var message: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleResponse> {
        override fun createFromParcel(parcel: Parcel): SimpleResponse {
            return SimpleResponse(parcel)
        }

        override fun newArray(size: Int): Array<SimpleResponse?> {
            return arrayOfNulls(size)
        }
    }
}
