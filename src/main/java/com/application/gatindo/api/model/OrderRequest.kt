/*
 * Packs an order into a Parcelable: optional surat jalan and pelanggan ids, a note, an optional
 * amount, a distribusi id, and the cart and payment lists. writeToParcel and the Parcel
 * constructor walk the fields in the same order. The two lists are written by each CartItem's and
 * PaymentInfo's own writeToParcel and read back through their createFromParcel, so those classes'
 * layouts are part of this one's.
 */
package com.application.gatindo.api.model

import android.os.Parcel
import android.os.Parcelable
import com.application.gatindo.model.CartItem
import com.application.gatindo.model.PaymentInfo

data class OrderRequest(
    val suratJalanId: Int?,
    val pelangganId: Int?,
    val catatan: String?,
    val amount: Double?,
    val distribusiId: Long,
    val cartItem: List<CartItem>,
    val paymentInfo: List<PaymentInfo>
) : Parcelable {
    // Nullable values carry a presence flag; lists are a count followed by the items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readLong(),
        List(parcel.readInt()) { CartItem.createFromParcel(parcel) },
        List(parcel.readInt()) { PaymentInfo.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (suratJalanId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(suratJalanId)
        }
        if (pelangganId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pelangganId)
        }
        // catatan needs no flag because writeString records a null itself and readString returns
        // it.
        parcel.writeString(catatan)
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeLong(distribusiId)
        // The count comes first so the reader can build a List of exactly that many items. For
        // example, 3 is written and then three items follow, while an empty list writes only 0.
        parcel.writeInt(cartItem.size)
        for (item in cartItem) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(paymentInfo.size)
        for (info in paymentInfo) {
            info.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderRequest> {
        override fun createFromParcel(parcel: Parcel): OrderRequest {
            return OrderRequest(parcel)
        }

        override fun newArray(size: Int): Array<OrderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
