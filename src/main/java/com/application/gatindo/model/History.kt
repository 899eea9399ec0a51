/*
 * Holds one transaction record, with customer, total, payment method and status, passable between
 * Android components as a Parcelable.
 */
package com.application.gatindo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties to the Parcel, so any new field must be
 * declared there.
 */
@Parcelize
data class History(
    var id: Int,
    var kode_transaksi: String,
    var tanggal: String,
    var status: Int,
    var status_label: String,
    var nama_pelanggan: String,
    var alamat_pelanggan: String,
    var total: Double,
    var metode_pembayaran: String
) : Parcelable
