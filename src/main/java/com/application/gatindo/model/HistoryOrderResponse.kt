/*
 * Carries a history-order reply (a numeric status, a message, an optional list of History entries
 * and optional error strings) and writes it to an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order: status, message, data, errors.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class HistoryOrderResponse(
    var status: Int,                 // Status bisa berupa Int
    var message: String,             // Pesan status
    var data: List<History>?,        // Data history order
    var errors: List<String>?        // Error messages jika ada
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(message)
        // Penanda 0 untuk null, 1 diikuti ukuran dan tiap item
        val data = this.data
        // A null list is written as a single 0, and a two-entry list as 1, 2, then each entry's
        // own fields.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (history in data) {
                history.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(errors)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HistoryOrderResponse> {
        override fun createFromParcel(parcel: Parcel): HistoryOrderResponse {
            val status = parcel.readInt()
            // The !! throws if a null message was stored.
            val message = parcel.readString()!!
            val dataList = if (parcel.readInt() == 0) {
                null
            } else {
                // The count read after the 1 marker decides how many History records are read
                // back.
                List(parcel.readInt()) { parcelableCreator<History>().createFromParcel(parcel) }
            }
            val errors = parcel.createStringArrayList()

            return HistoryOrderResponse(status, message, dataList, errors)
        }

        override fun newArray(size: Int): Array<HistoryOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
