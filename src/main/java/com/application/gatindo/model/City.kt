package com.application.gatindo.model

/**
 * One region of the wilayah lists (provinsi, kabupaten/kota, kecamatan, kelurahan). The id is a
 * string, so long region codes survive; a null text is shown as "-".
 */
data class City(
    var id: String,
    var text: String?
) {
    /**
     * Same shape as CategoryResponse, with data holding the regions.
     */
    data class CityResponse(
        var status: Int,
        var message: String,
        var data: MutableList<City>,
        var errors: List<String>?
    )
}
