/*
 * Carries an icon, a name, a link and a login flag between Android components. It writes its four
 * fields to a Parcel and rebuilds them in the same order through CREATOR.
 */
package com.aldator.fund.entity

import android.os.Parcel
import android.os.Parcelable

data class CommonBean(var icon_url: String,
                      var name: String,
                      var url: String,
                      var check_login: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.icon_url)
        parcel.writeString(this.name)
        parcel.writeString(this.url)
        // The flag is written as an int, 1 for true and 0 for false; on reading, any nonzero value
        // becomes true.
        parcel.writeInt(if (this.check_login) 1 else 0)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CommonBean> = object : Parcelable.Creator<CommonBean> {
            override fun createFromParcel(parcel: Parcel): CommonBean {
                // Reads must follow the write order in writeToParcel; each assertion throws if a
                // null string comes back.
                return CommonBean(
                        icon_url = parcel.readString()!!,
                        name = parcel.readString()!!,
                        url = parcel.readString()!!,
                        check_login = parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CommonBean?> {
                return arrayOfNulls(size);
            }
        }
    }
}
