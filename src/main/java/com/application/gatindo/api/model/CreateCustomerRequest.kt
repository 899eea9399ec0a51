/*
 * Carries a customer's name, phone, optional contact and identity details, and four region ids,
 * and flattens them into an Android Parcel and back. writeToParcel writes the thirteen fields as
 * strings in declaration order, and CREATOR reads them back in that same order, so the two lists
 * must be changed together.
 */
package com.application.gatindo.api.model

import android.os.Parcel
import android.os.Parcelable

data class CreateCustomerRequest(
    var nama: String,
    var telepon: String,
    var email: String?,
    var tanggal_lahir: String?,
    var alamat: String?,
    var kodepos: String?,
    var jenkel: String?,
    var ktp: String?,
    var provinsi_id: String,
    var kabupaten_id: String,
    var kecamatan_id: String,
    var kelurahan_id: String,
    var id: String = ""
) : Parcelable {

    /**
     * Order is significant: each write lines up positionally with a read in createFromParcel, and
     * any reordering shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nama)
        parcel.writeString(telepon)
        parcel.writeString(email)
        parcel.writeString(tanggal_lahir)
        parcel.writeString(alamat)
        parcel.writeString(kodepos)
        parcel.writeString(jenkel)
        parcel.writeString(ktp)
        parcel.writeString(provinsi_id)
        parcel.writeString(kabupaten_id)
        parcel.writeString(kecamatan_id)
        parcel.writeString(kelurahan_id)
        parcel.writeString(id)
    }

    /**
     * Zero flags that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateCustomerRequest> {
        override fun createFromParcel(parcel: Parcel): CreateCustomerRequest {
            // Only the five nullable fields are read without !!; the other eight must come back
            // non-null, so a parcel written by other code with nulls there throws here.
            return CreateCustomerRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CreateCustomerRequest?> {
            return arrayOfNulls(size)
        }
    }
}
