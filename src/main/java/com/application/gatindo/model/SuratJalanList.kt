/*
 * Describes a four-field list entry that Android can parcel, plus a nested response shape that
 * wraps a status, a message, an optional list of entries and optional errors. writeToParcel writes
 * the fields in declaration order, and CREATOR rebuilds an entry by reading them back in that same
 * order.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class SuratJalanList (
    var id: Int,
    var id_surat_jalan: Int,
    var nomor_surat_jalan: String,
    var tanggal_surat_jalan: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * This shape is not Parcelable itself, so only its entries can be parcelled.
     */
    data class SuratJalanListResponse (
        var status: Int,
        var message: String,
        var data: List<SuratJalanList>?,
        var errors: List<String>?
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(id_surat_jalan)
        parcel.writeString(nomor_surat_jalan)
        parcel.writeString(tanggal_surat_jalan)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuratJalanList>  {
        override fun createFromParcel(parcel: Parcel): SuratJalanList{
            return SuratJalanList(parcel)
        }

        override fun newArray(size: Int): Array<SuratJalanList?> {
            return arrayOfNulls(size)
        }
    }

}
