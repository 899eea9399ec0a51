/*
 * Declares one callback that receives the SuratJalan that was selected.
 */
package com.application.gatindo.listener

import com.application.gatindo.model.SuratJalan

interface SuratJalanListener {
    fun onSelectSuratJalan(suratJalan: SuratJalan)
}
