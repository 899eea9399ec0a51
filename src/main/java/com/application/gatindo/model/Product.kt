/*
 * Carries a product record, including its list of ProdukHarga prices, between Android components
 * as a Parcel. writeToParcel writes every field in a fixed sequence, and CREATOR.createFromParcel
 * reads them back in exactly that sequence. Any field that is added, removed or reordered must
 * therefore change the same way in both methods. ProductResponse only groups products with a
 * status, message and errors, and it does not implement Parcelable.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class Product(
    var id: Int,
    var nama: String,
    var kategori_id: Int,
    var harga_beli: Double,
    var harga_jual: Double = 0.0,
    var satuan: String?,
    var gambar: String?,
    var status: Int,
    var dijual: Int,
    var created_by: Int,
    var deleted_by: Int,
    var deleted_at: String?,
    var created_at: String?,
    var updated_at: String?,
    var quantity: Int,
    var produk_harga: List<ProdukHarga>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nama)
        parcel.writeInt(kategori_id)
        parcel.writeDouble(harga_beli)
        parcel.writeDouble(harga_jual)
        parcel.writeString(satuan)
        parcel.writeString(gambar)
        parcel.writeInt(status)
        parcel.writeInt(dijual)
        parcel.writeInt(created_by)
        parcel.writeInt(deleted_by)
        parcel.writeString(deleted_at)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        parcel.writeInt(quantity)
        // The count tells the reader how many entries follow. For two prices, the parcel gets 2
        // and then two four-field records.
        parcel.writeInt(produk_harga.size)
        // Entries carry no type marker, so the reader must rebuild them with ProdukHarga.CREATOR.
        produk_harga.forEach { it.writeToParcel(parcel, flags) }
    }

    /**
     * Zero declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    data class ProductResponse(
        var status: Int,
        var message: String,
        var data: List<Product>?,
        var errors: List<String>?
    )

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            val id = parcel.readInt()
            // nama is non-null, so a null string in this slot throws NullPointerException here.
            val nama = parcel.readString()!!
            val kategori_id = parcel.readInt()
            val harga_beli = parcel.readDouble()
            val harga_jual = parcel.readDouble()
            val satuan = parcel.readString()
            val gambar = parcel.readString()
            val status = parcel.readInt()
            val dijual = parcel.readInt()
            val created_by = parcel.readInt()
            val deleted_by = parcel.readInt()
            val deleted_at = parcel.readString()
            val created_at = parcel.readString()
            val updated_at = parcel.readString()
            val quantity = parcel.readInt()
            val produk_harga = mutableListOf<ProdukHarga>().apply {
                // Reads the count written before the entries. A count of 0 gives an empty list,
                // and the loop leaves the parcel just past the last entry.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(ProdukHarga.CREATOR.createFromParcel(parcel))
                }
            }

            return Product(
                id, nama, kategori_id, harga_beli, harga_jual, satuan, gambar, status, dijual,
                created_by, deleted_by, deleted_at, created_at, updated_at, quantity, produk_harga
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
