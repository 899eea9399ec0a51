/*
 * Wraps a status, a message, an optional single record and optional error strings, and can travel
 * as a Parcel. The record is written inline behind an int flag, so the constructor reads the flag
 * before deciding whether to read the record.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class SuratJalanResponse(
    var status: Int,
    var message: String,
    var data: SuratJalan?,
    var errors: List<String>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else SuratJalan.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(message)
        // presence flag for data: 0 = absent, 1 = present
        if (data == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data?.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(errors)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuratJalanResponse> {
        override fun createFromParcel(parcel: Parcel): SuratJalanResponse {
            return SuratJalanResponse(parcel)
        }

        override fun newArray(size: Int): Array<SuratJalanResponse?> {
            return arrayOfNulls(size)
        }
    }
}
