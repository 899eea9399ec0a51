/*
 * Groups a base URL and relative endpoint paths in nested classes. Their companion constants are
 * read without an instance, e.g. UriServiceBak.Auth.login gives "kasir/login". Only getBaseUrl and
 * the two URL properties need an instance of the outer class. The paths carry no leading slash, so
 * they join onto a base that ends in one.
 */
package com.application.gatindo.api

class UriServiceBak {

    //Uri API
    val uriApiProduction = "https://beta.example/api/v1/"
    val uriApiDevelopment = "http://192.168.43.59:2000/api/v1/"

    /**
     * Always returns the production URL; switching servers means changing this line.
     */
    fun getBaseUrl(): String{
        return uriApiProduction
    }

    //Auth
    class Auth {
        companion object {
            const val refreshToken = "auth/refresh"
            const val login = "kasir/login"
        }
    }

    //General
    class General {
        companion object{
            const val assetImage = "assets/"
        }
    }

    //Product
    class Product {
        companion object{
            const val getAllProduct = "produk/list"
        }
    }

    //Category
    class Category {
        companion object{
            const val getAllCategory = "kategori/list"
        }
    }

    //Payment Method
    class PaymentMethod {
        companion object{
            const val getAllPaymentMethod = "metode-pembayaran/list"
        }
    }

    //Order
    class Order {
        /**
         * These paths use the order/ prefix, while the matching paths in UriService use
         * order-sales/.
         */
        companion object{
            const val checkStock = "order/check-stock"
            const val void = "order/void"
            const val printReceipt = "order/print-receipt"
            const val historyOrder = "order/list-history-order"

            const val payment = "order/payment"
        }
    }

    //Customer
    class Customer {
        companion object{
            const val getList = "pelanggan/list"
            const val citylist = "kota/list"
            const val create = "pelanggan/create"
            const val update = "pelanggan/update"
        }
    }

}
