/*
 * Carries the fields for a customer update and flattens them into an Android Parcel. writeToParcel
 * and createFromParcel must keep the same order: id, then the five strings, then kota and outlet,
 * each written as a presence flag followed by its value.
 */
package com.application.gatindo.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * id is the only required field; every other field may be null, and those nulls survive the Parcel
 * round trip.
 */
data class UpdateCustomerRequest(

    var id: Int,
    var nama: String?,
    var telepon: String?,
    var email: String?,
    var alamat: String?,
    var ktp: String?,
    var kota: Int?,
    var outlet: Int?

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateCustomerRequest> {
            // Reads the fields back in the order writeToParcel wrote them. A flag of 0 gives null
            // and reads no value, so kota = null and outlet = 7 are read as 0, then 1 and 7.
            override fun createFromParcel(parcel: Parcel) = UpdateCustomerRequest(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<UpdateCustomerRequest>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(nama)
        writeString(telepon)
        writeString(email)
        writeString(alamat)
        writeString(ktp)

        // A nullable Int has no direct Parcel form, so a 0/1 flag comes before the value; dropping
        // or reordering it would shift every later read.
        if (kota == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(kota!!)
        }

        if (outlet == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(outlet!!)
        }
    }
}
