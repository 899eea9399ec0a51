/*
 * Order model whose nullable fields are written to a Parcel by hand. Each nullable number or list
 * is preceded by a 0/1 presence marker, while strings rely on Parcel's own null handling. The
 * private Parcel constructor reads the fields back in exactly the order writeToParcel emits them,
 * so any change on one side must be matched on the other. The nested OrderResponse wraps an Order
 * with status, message and errors, but it is not itself Parcelable.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class Order(
    // Properti utama pesanan
    var id: Int?,
    var kode_transaksi: String?,
    var total: Double?,
    var tanggal: String?,
    var items: List<CartItem>?,
    var paymentMethods: List<PaymentInfo>?
) : Parcelable {

    // Konstruktor untuk Parcelable; nilai nullable diawali penanda 0/1
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { CartItem.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { PaymentInfo.CREATOR.createFromParcel(parcel) }
    )

    // Metode writeToParcel untuk Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, id = 5 writes 1 then 5, while a null id writes only 0, which the
        // constructor reads as null without consuming a second int.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(kode_transaksi)
        val total = this.total
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(total)
        }
        parcel.writeString(tanggal)
        val items = this.items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Items are written as the count followed by each CartItem's fields. Reading them back
            // therefore depends on CartItem.CREATOR consuming exactly what CartItem.writeToParcel
            // wrote.
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        val paymentMethods = this.paymentMethods
        if (paymentMethods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethods.size)
            for (info in paymentMethods) {
                info.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order = Order(parcel)
        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }

    // Definisikan kelas OrderResponse di dalam Order
    data class OrderResponse(
        var status: Int,              // Status numerik
        var message: String,          // Pesan dari response
        var data: Order?,             // Data order, nullable
        var errors: List<String>?     // Pesan error, nullable
    )
}
