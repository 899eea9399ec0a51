/*
 * Payment-method model holding a name and an id, which it writes to and reads from an Android
 * Parcel.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class MetodePembayaran(
    val nama: String,
    val id: Int
) : Parcelable {
    /**
     * Reads nama and then id, the same order writeToParcel uses; the !! throws if a null name was
     * stored.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(nama)
        writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetodePembayaran> = object : Parcelable.Creator<MetodePembayaran> {
            override fun createFromParcel(source: Parcel): MetodePembayaran =
                MetodePembayaran(source)
            override fun newArray(size: Int) = arrayOfNulls<MetodePembayaran>(size)
        }
    }
}
