/*
 * Converts lists of fetched records into KeyValue items or SuratJalan objects. Each function maps
 * one output per input, in the same order, into a new ArrayList; empty input gives an empty list.
 */
package com.application.gatindo.utils

import com.application.gatindo.model.City
import com.application.gatindo.model.KeyValue
import com.application.gatindo.model.SuratJalan
import com.application.gatindo.model.SuratJalanList

object DataMapper {
    fun cityToKeyValue(input: List<City>) : List<KeyValue> {
        return input.mapTo(ArrayList()) {
            // A null city text shows as "-".
            KeyValue(it.id.toString(), it.text ?: "-")
        }
    }

    fun suratJalanToKeyValue(input: List<SuratJalanList>) : List<KeyValue> {
        return input.mapTo(ArrayList()) {
            // The key is the id as text; the label puts a prefix before the number.
            KeyValue(it.id_surat_jalan.toString(), "Nomor Surat Jalan : ${it.nomor_surat_jalan}")
        }
    }

    fun suratJalanListToSuratJalan(input: List<SuratJalanList>) : List<SuratJalan> {
        return input.mapTo(ArrayList()) {
            SuratJalan(it.id_surat_jalan, it.nomor_surat_jalan, it.tanggal_surat_jalan)
        }
    }
}
