/*
 * Parcels one price entry as three ints and a double. Product writes and reads these entries
 * inside its own parcel, right after their count.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class ProdukHarga(
    var id: Int,
    var produk_id: Int,
    var kategori_id: Int,
    var harga_jual: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(produk_id)
        parcel.writeInt(kategori_id)
        parcel.writeDouble(harga_jual)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProdukHarga> {
        override fun createFromParcel(parcel: Parcel): ProdukHarga {
            // Kotlin evaluates arguments left to right, so the reads follow the write order: id,
            // produk_id, kategori_id, harga_jual.
            return ProdukHarga(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ProdukHarga?> {
            return arrayOfNulls(size)
        }
    }
}
