/*
 * Defines a parcelable record of one transaction's detail, so it can be passed between Android
 * components: its ordered products, payments, sales, optional customer and optional delivery note.
 * writeToParcel and the private parcel constructor must handle the fields in exactly the same
 * order and format, because the parcel holds only raw values with no names. Lists go out as a
 * count followed by each item. Each nullable Int or nested object goes out as a 1/0 presence flag,
 * followed by the value only when it is present. CREATOR is the entry point Android uses to
 * rebuild instances through the private constructor.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class HistoryDetail(
    val voidAt: String?,
    val order_produk: List<OrderProdukItem>,
    val pelanggan_id: Int,
    val catatan: String?,
    val created_at: String?,
    val sales: Sales,
    val void_reason: String?,
    val kode_transaksi: String,
    val status_label: String,
    val total: Double,
    val order_pembayaran: List<OrderPembayaranItem>,
    val gudang_id: Int?,
    val updated_at: String,
    val id: Int,
    val tanggal: String,
    val sales_id: Int,
    val void_by: Int?,
    val pelanggan: Customer?,
    val status: Int,
    val surat_jalan: SuratJalan?
) : Parcelable {
    /**
     * Reads the fields in the same sequence that writeToParcel writes them. Each readString()!!
     * assumes a non-null string was written, which matches those properties being non-null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        List(parcel.readInt()) { OrderProdukItem.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        Sales.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        List(parcel.readInt()) { OrderPembayaranItem.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else Customer.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else SuratJalan.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voidAt)
        // The count written here sizes the List(...) builder on read, which then calls
        // OrderProdukItem.CREATOR once per item.
        parcel.writeInt(order_produk.size)
        for (item in order_produk) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(pelanggan_id)
        parcel.writeString(catatan)
        parcel.writeString(created_at)
        sales.writeToParcel(parcel, flags)
        parcel.writeString(void_reason)
        parcel.writeString(kode_transaksi)
        parcel.writeString(status_label)
        parcel.writeDouble(total)
        parcel.writeInt(order_pembayaran.size)
        for (item in order_pembayaran) {
            item.writeToParcel(parcel, flags)
        }
        // This is the presence flag: a null gudang_id writes just 0 and reads back as null, while
        // 7 writes 1 then 7, and the constructor reads the flag before the value.
        parcel.writeInt(gudang_id?.let { 1 } ?: 0)
        gudang_id?.let { parcel.writeInt(it) }
        parcel.writeString(updated_at)
        parcel.writeInt(id)
        parcel.writeString(tanggal)
        parcel.writeInt(sales_id)
        parcel.writeInt(void_by?.let { 1 } ?: 0)
        void_by?.let { parcel.writeInt(it) }
        parcel.writeInt(pelanggan?.let { 1 } ?: 0)
        pelanggan?.writeToParcel(parcel, flags)
        parcel.writeInt(status)
        parcel.writeInt(surat_jalan?.let { 1 } ?: 0)
        surat_jalan?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HistoryDetail> {
        override fun createFromParcel(parcel: Parcel): HistoryDetail {
            return HistoryDetail(parcel)
        }

        override fun newArray(size: Int): Array<HistoryDetail?> {
            return arrayOfNulls(size)
        }
    }

}
