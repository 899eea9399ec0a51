/*
 * Carries one record of id, number and date across Android components as a Parcel. writeToParcel
 * writes it field by field, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class SuratJalan (
    val id: Int,
    val nomor_surat_jalan: String,
    val tanggal: String
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes, and a null string aborts with an
     * exception.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nomor_surat_jalan)
        parcel.writeString(tanggal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuratJalan>  {
        override fun createFromParcel(parcel: Parcel): SuratJalan{
            return SuratJalan(parcel)
        }

        override fun newArray(size: Int): Array<SuratJalan?> {
            return arrayOfNulls(size)
        }
    }
}
