/*
 * One product line of an order: a Produk, jumlah, jumlah_pinjam and harga_jual, passed between
 * Android components as a Parcelable. writeToParcel writes the nested Produk first and then the
 * three numbers, and the private Parcel constructor reads them back in that same order.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class OrderProdukItem(
    val produk: Produk,
    val jumlah: Int,
    val jumlah_pinjam: Int,
    val harga_jual: Double
) : Parcelable {
    /**
     * The nested Produk is read inline first; the order must mirror writeToParcel.
     */
    private constructor(source: Parcel) : this(
        Produk.CREATOR.createFromParcel(source),
        source.readInt(),
        source.readInt(),
        source.readDouble()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Produk writes its own fields into the same parcel, so Produk.CREATOR must read back
        // exactly what it writes here or the numbers after it are misread.
        produk.writeToParcel(this, flags)
        writeInt(jumlah)
        writeInt(jumlah_pinjam)
        writeDouble(harga_jual)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProdukItem> = object : Parcelable.Creator<OrderProdukItem> {
            override fun createFromParcel(source: Parcel): OrderProdukItem = OrderProdukItem(source)
            override fun newArray(size: Int) = arrayOfNulls<OrderProdukItem>(size)
        }
    }
}
