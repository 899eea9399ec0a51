/*
 * Carries the login credentials as a Parcelable; writeToParcel and createFromParcel must keep
 * username before password.
 */
package com.application.gatindo.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Body of auth/login; the JSON keys are username and password.
 */
data class AuthRequest(
    var username: String,
    var password: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AuthRequest> {
        /**
         * !! throws NullPointerException if the parcel holds a null string at either position.
         */
        override fun createFromParcel(parcel: Parcel): AuthRequest =
            AuthRequest(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<AuthRequest?> = arrayOfNulls(size)
    }
}
