/*
 * Wraps one outlet id and parcels it as a single int.
 */
package com.application.gatindo.api.model

import android.os.Parcel
import android.os.Parcelable

data class CustomerRequest(val outlet_id:Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(outlet_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerRequest> {
        override fun createFromParcel(parcel: Parcel): CustomerRequest {
            // The sole int written by writeToParcel is read back as the outlet id.
            return CustomerRequest(parcel.readInt())
        }

        override fun newArray(size: Int): Array<CustomerRequest?> {
            return arrayOfNulls(size)
        }
    }
}
