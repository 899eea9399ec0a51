/*
 * Holds a sales id and an optional start and end date, and parcels them as one int followed by two
 * strings.
 */
package com.application.gatindo.api.model

import android.os.Parcel
import android.os.Parcelable

data class HistoryOrderRequest(
    var salesId:Int,
    var startDate:String?,
    var endDate:String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(salesId)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryOrderRequest> {
        override fun createFromParcel(parcel: Parcel): HistoryOrderRequest {
            // Dates are read without !!, so null start or end dates survive the round trip
            // unchanged; reading order must match writeToParcel.
            return HistoryOrderRequest(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<HistoryOrderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
