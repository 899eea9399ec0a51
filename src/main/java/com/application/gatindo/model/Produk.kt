/*
 * Carries a name and id through a Parcel. The name is written first, and CREATOR reads both back
 * in that same order.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class Produk(val nama: String, val id: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nama)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Produk> {
        override fun createFromParcel(parcel: Parcel): Produk {
            // The !! makes a null name in the parcel throw here.
            return Produk(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Produk?> {
            return arrayOfNulls(size)
        }
    }
}
