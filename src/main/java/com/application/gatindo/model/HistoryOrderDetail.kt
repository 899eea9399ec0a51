/*
 * Wraps an optional HistoryDetail, a message, an optional error list and a status code as a
 * parcelable response, written and read in the same field order. The nested detail is preceded by
 * a 1/0 presence flag.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class HistoryOrderDetail(
    val data: HistoryDetail? = null,
    val message: String,
    val errors: List<String>? = null,
    val status: Int
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else HistoryDetail.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data?.let { 1 } ?: 0)
        data?.writeToParcel(parcel, flags)
        parcel.writeString(message)
        // writeStringList accepts a null list, and createStringArrayList returns null on read in
        // that case, so a null errors stays null after the round trip.
        parcel.writeStringList(errors)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<HistoryOrderDetail> {
        override fun createFromParcel(parcel: Parcel): HistoryOrderDetail {
            return HistoryOrderDetail(parcel)
        }

        override fun newArray(size: Int): Array<HistoryOrderDetail?> {
            return arrayOfNulls(size)
        }
    }
}
