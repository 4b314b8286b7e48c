/*
 * Holds a user's login flag, session token and profile strings, and moves them through an Android
 * Parcel. writeToParcel writes the fields in a fixed order, and CREATOR rebuilds a UserInfo by
 * reading them back in that same order.
 */
package com.aldator.fund.entity

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
        var can_login: Boolean = false,
        var token: String = "",
        var uid: String = "",
        var name: String = "",
        var avatar: String = "",
        var mobile: String = "",
        var created_at: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        parcel.writeInt((if (can_login) 1 else 0))
        parcel.writeString(token)
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(mobile)
        parcel.writeString(created_at)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            // The arguments are read in exactly the order writeToParcel wrote them. Each !! throws
            // if a string comes back null.
            override fun createFromParcel(source: Parcel): UserInfo = UserInfo(
                    0 != source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
            )

            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }

}
