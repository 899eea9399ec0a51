/*
 * Pairs an integer id with a surat jalan number and parcels both fields, int first, then string.
 */
package com.application.gatindo.api.model

import android.os.Parcel
import android.os.Parcelable

data class CreateSuratJalanRequest(
    var id: Int = 0,
    var nomor_surat_jalan:String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nomor_surat_jalan)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateSuratJalanRequest> {
        override fun createFromParcel(parcel: Parcel): CreateSuratJalanRequest {
            // Reads in write order; readString()!! throws if the parcel holds a null string at
            // that position.
            return CreateSuratJalanRequest(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CreateSuratJalanRequest?> {
            return arrayOfNulls(size)
        }
    }
}
