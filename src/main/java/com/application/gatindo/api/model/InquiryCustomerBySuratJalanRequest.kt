/*
 * Holds a surat jalan id plus optional sales, gudang and distribusi ids, and passes them between
 * Android components as a Parcelable. writeToParcel emits the fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so any change to one
 * side must be made to the other.
 */
package com.application.gatindo.api.model

import android.os.Parcel
import android.os.Parcelable

data class InquiryCustomerBySuratJalanRequest(
    var id_surat_jalan: Int = 0,
    var sales_id: Int? = 0,
    var gudang_id: Int? = 0,
    var distribusi_id: Int? = 0
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The non-null id is written bare with no flag, matching the first plain readInt in the
        // Parcel constructor.
        parcel.writeInt(id_surat_jalan)
        // Copying the var into a local lets Kotlin smart-cast it to Int, which a mutable property
        // cannot get. For example, null writes just 0, while 7 writes 1 and then 7.
        val salesId = sales_id
        if (salesId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(salesId)
        }
        val gudangId = gudang_id
        if (gudangId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gudangId)
        }
        val distribusiId = distribusi_id
        if (distribusiId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(distribusiId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InquiryCustomerBySuratJalanRequest> {
        override fun createFromParcel(parcel: Parcel): InquiryCustomerBySuratJalanRequest {
            return InquiryCustomerBySuratJalanRequest(parcel)
        }

        override fun newArray(size: Int): Array<InquiryCustomerBySuratJalanRequest?> {
            return arrayOfNulls(size)
        }
    }
}
