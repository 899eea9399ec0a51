package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One cart line, stored with PaperDB and sent as JSON (product, quantity, quantityBorrow). A new
 * line starts at 0; CartDaoImpl counts it up when adding.
 */
data class CartItem(
    var product: Product,
    var quantity: Int = 0,
    var quantityBorrow: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The product is written inline first, as User.Auth does with its user.
        product.writeToParcel(parcel, flags)
        // The product's fields come first, then quantity, then quantityBorrow.
        parcel.writeInt(quantity)
        parcel.writeInt(quantityBorrow)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartItem> {
        /**
         * Reads in writeToParcel's order. Reordering either side shifts the values read after the
         * product.
         */
        override fun createFromParcel(parcel: Parcel): CartItem =
            CartItem(Product.createFromParcel(parcel), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<CartItem?> = arrayOfNulls(size)
    }
}
