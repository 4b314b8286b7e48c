/*
 * Carries an optional title, url and icon, all null by default, and parcels them as three
 * consecutive strings. createFromParcel reads them in the same order without non-null checks, so a
 * null field stays null across the round trip.
 */
package com.aldator.fund.entity

import android.os.Parcel
import android.os.Parcelable

data class TagBean(var title: String? = null, var url: String? = null, var icon: String? = null): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagBean> {
        override fun createFromParcel(parcel: Parcel): TagBean {
            return TagBean(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TagBean?> {
            return arrayOfNulls(size)
        }
    }
}
