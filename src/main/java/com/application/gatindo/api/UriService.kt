package com.application.gatindo.api

object UriService {
    /**
     * Every path below is relative to this and joined by Retrofit, which requires the trailing
     * slash. The system property gatindo.baseurl, when set, points the app at another server.
     */
    val BASEURL = System.getProperty("gatindo.baseurl") ?: "https://alpha.example/api/v1/"

    const val IMAGE_PRODUCT = "assets/"

    //AUTH
    const val LOGIN = "auth/login"
    /**
     * Paths are appended to BASEURL; Retrofit treats a leading slash as host-relative, so none is
     * used.
     */
    const val UPDATE_PASSWORD = "auth/ubah-password"

    //PRODUCT
    const val PRODUCT_LIST = "produk/list"

    //CATEGORY
    const val CATEGORY_LIST = "kategori/list"

    //CUSTOMER
    const val CUSTOMER_LIST = "pelanggan/list"
    const val CUSTOMER_CREATE = "pelanggan/create"
    const val CUSTOMER_UPDATE = "pelanggan/update"

    //PROVINCE
    const val REGION_PROVINCE_LIST = "wilayah/provinsi"
    const val REGION_CITY_LIST = "wilayah/kabupaten/{id}"
    const val REGION_DISTRICT_LIST = "wilayah/kecamatan/{id}"
    const val REGION_SUB_DISTRICT_LIST = "wilayah/kelurahan/{id}"

    //SURAT JALAN
    const val SURAT_JALAN_CREATE = "surat-jalan/store"
    const val SURAT_JALAN_LIST = "surat-jalan/list"
    const val SURAT_JALAN_PELANGGAN = "surat-jalan/pelanggan"
    const val SURAT_JALAN_UPDATE = "surat-jalan/update"

    //ORDER
    const val ORDER_CHECK_STOCK = "order-sales/check-stock"
    const val ORDER_PAYMENT = "order-sales/payment"
    const val ORDER_VOID = "order-sales/void"
    const val ORDER_PRINT_RECEIPT = "order-sales/print-receipt"
    const val ORDER_HISTORY_LIST = "order-sales/history"
    const val ORDER_HISTORY_DETAIL = "order-sales/history/detail"
}
