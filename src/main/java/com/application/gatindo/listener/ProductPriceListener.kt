/*
 * Declares one callback that receives the ProdukHarga entry that was selected.
 */
package com.application.gatindo.listener

import com.application.gatindo.model.ProdukHarga

interface ProductPriceListener {
    fun onSelect(produkHarga: ProdukHarga)
}
