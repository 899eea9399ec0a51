/*
 * Links an order to a payment method and an amount, and parcels the nested MetodePembayaran inline
 * between its int fields.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class OrderPembayaranItem(
    val metode_pembayaran_id: Int,
    val metode_pembayaran: MetodePembayaran,
    val jumlah: Int,
    val order_id: Int
) : Parcelable {
    /**
     * The order matters: metode_pembayaran_id, then the nested method's nama and id, then jumlah
     * and order_id, mirroring writeToParcel.
     */
    private constructor(source: Parcel) : this(
        source.readInt(),
        MetodePembayaran.CREATOR.createFromParcel(source),
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(metode_pembayaran_id)
        // Writes the method's fields straight into this same parcel with no presence marker, and
        // the reader always expects them there.
        metode_pembayaran.writeToParcel(this, flags)
        writeInt(jumlah)
        writeInt(order_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPembayaranItem> = object : Parcelable.Creator<OrderPembayaranItem> {
            override fun createFromParcel(source: Parcel): OrderPembayaranItem =
                OrderPembayaranItem(source)
            override fun newArray(size: Int) = arrayOfNulls<OrderPembayaranItem>(size)
        }
    }
}
