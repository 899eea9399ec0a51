/*
 * Wraps an optional kategori number as a Parcelable, stored as a flag int followed by the value
 * when one is set. For example, null writes just 0, while 5 writes 1 and then 5.
 */
package com.application.gatindo.api.model

import android.os.Parcel
import android.os.Parcelable

data class ProductRequest(
    var kategori: Int?
) : Parcelable {
    // The value is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local shadows the var property so the null check smart-casts it to Int for writeInt.
        val kategori = kategori
        if (kategori == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(kategori)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductRequest> {
        override fun createFromParcel(parcel: Parcel): ProductRequest {
            return ProductRequest(parcel)
        }

        override fun newArray(size: Int): Array<ProductRequest?> {
            return arrayOfNulls(size)
        }
    }
}
