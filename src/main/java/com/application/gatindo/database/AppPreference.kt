/*
 * Keeps a fixed set of values (user, distribution and warehouse ids, email, name, outlet name,
 * access token and a logged-in flag) in the private "gasmart_pref" shared preferences file. Each
 * setter writes one key through a single editor made at construction and commits it at once. Each
 * getter reads the same key back, falling back to 0, an empty string or false when that key was
 * never written.
 */
package com.application.gatindo.database

import android.content.Context
import android.content.SharedPreferences

class AppPreference (context: Context) {

    var sharedPreferences: SharedPreferences = context.getSharedPreferences("gasmart_pref", Context.MODE_PRIVATE)
    private var spEditor: SharedPreferences.Editor? = null

    init {
        // One editor is reused by every setter; commit() writes synchronously, so each setter
        // blocks the calling thread until its value is stored.
        spEditor = sharedPreferences.edit()
    }

    fun setUserId(userId: Int) {
        spEditor?.putInt("user_id", userId)
        spEditor?.commit()
    }

    fun getUserId(): Int? {
        // Never returns null despite the nullable type: an unset key reads as 0, as in the other
        // numeric getters.
        return sharedPreferences.getInt("user_id", 0)
    }


    fun setDistribusiId(distribusiId: Long) {
        spEditor?.putLong("distribusi_id", distribusiId)
        spEditor?.commit()
    }

    fun getDistribusiId(): Long? {
        return sharedPreferences.getLong("distribusi_id", 0)
    }

    fun setEmail(email: String) {
        spEditor?.putString("email", email)
        spEditor?.commit()
    }

    fun getEmail(): String? {
        return sharedPreferences.getString("email", "")
    }

    fun setName(name: String) {
        spEditor?.putString("name", name)
        spEditor?.commit()
    }

    fun getName(): String? {
        return sharedPreferences.getString("name", "")
    }

    fun setGudangId(gudangId: Int) {
        spEditor?.putInt("gudang_id", gudangId)
        spEditor?.commit()
    }

    fun getGudangId(): Int? {
        return sharedPreferences.getInt("gudang_id", 0)
    }

    fun setOutletName(outletName: String) {
        spEditor?.putString("outlet_name", outletName)
        spEditor?.commit()
    }

    fun getOutletName(): String? {
        return sharedPreferences.getString("outlet_name", "")
    }

    fun setAccessToken(accessToken: String) {
        spEditor?.putString("access_token", accessToken)
        spEditor?.commit()
    }

    fun getAccessToken(): String? {
        return sharedPreferences.getString("access_token", "")
    }


    fun setIsLoggedin(isLoggedin: Boolean) {
        spEditor?.putBoolean("is_loggedin", isLoggedin)
        spEditor?.commit()
    }

    fun getIsLoggedin(): Boolean {
        return sharedPreferences.getBoolean("is_loggedin", false)
    }

}
