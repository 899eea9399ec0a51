/*
 * Holds a user account's fields and copies them into and out of an Android Parcel by hand, so a
 * User can be passed between components. Reads must follow the exact field order of the writes, or
 * later fields are misread. The nested Auth writes its token fields and then the user's fields
 * inline in the same parcel. AuthResponse pairs a status and message with an optional Auth and an
 * optional error list.
 */
package com.application.gatindo.model

import android.os.Parcel
import android.os.Parcelable

data class User(
    var id: Int,
    var name: String,
    var email: String?,
    var avatar: String?,
    var email_verified_at: String?,
    var last_update_password: String?,
    var last_update_pin: String?,
    var status: Int,
    var gudang_id: Int?,
    var distribusi_id: Long?
): Parcelable {

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Fields are read in the same order writeToParcel writes them, and the !! on name
            // throws if a null string was written there. For each nullable number the flag is read
            // first, and the value is read only when the flag is not 0. For example, a null
            // gudang_id writes only 0, so the next int read is the distribusi_id flag.
            return User(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(name)
            writeString(email)
            writeString(avatar)
            writeString(email_verified_at)
            writeString(last_update_password)
            writeString(last_update_pin)
            writeInt(status)
            // nullable numbers are preceded by a 0/1 presence flag
            if(gudang_id==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(gudang_id!!)
            }
            if(distribusi_id==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeLong(distribusi_id!!)
            }
        }
    }

    data class Auth(
        var access_token: String,
        var token_type: String,
        var expires_in: Long,
        var user: User
    ): Parcelable{

        companion object CREATOR : Parcelable.Creator<Auth> {
            override fun createFromParcel(parcel: Parcel): Auth {
                return Auth(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    User.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Auth?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(access_token)
                writeString(token_type)
                writeLong(expires_in)
                // The user's fields are written into the same parcel, with the same flags, after
                // expires_in. This order must match createFromParcel.
                user.writeToParcel(this,flags)
            }
        }

        /**
         * This class does not implement Parcelable, so unlike User and Auth it cannot be written
         * to a Parcel as it stands.
         */
        data class AuthResponse(
            var status: Int,
            var message: String,
            var data: Auth?,
            var errors: List<String>?
        )
    }
}
