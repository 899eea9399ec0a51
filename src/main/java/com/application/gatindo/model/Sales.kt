/*
 * Carries a name and id through a Parcel. writeToParcel writes the name and then the id, and
 * CREATOR reads them in that order.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class Sales(val name: String, val id : Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sales> {
        override fun createFromParcel(parcel: Parcel): Sales {
            // The !! makes a null name in the parcel throw here.
            return Sales(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Sales?> {
            return arrayOfNulls(size)
        }
    }
}
