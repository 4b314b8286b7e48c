/*
 * Carries a list of activity zones, each with a title, link, weight, time window and image, and
 * flattens it into a Parcel. The Parcel holds a count followed by each zone's fields. Reading
 * reverses this: the count sizes the list, then ActivityZone's creator is called once per entry,
 * reading the field order that its writeToParcel produced.
 */
package com.aldator.fund.entity

import android.os.Parcel
import android.os.Parcelable

data class ZoneResponse(val zones: List<ActivityZone>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The count goes first so the reader knows how many records follow. For example, two zones
        // give the int 2 and then two six-field records.
        dest.writeInt(zones.size)
        zones.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZoneResponse> = object : Parcelable.Creator<ZoneResponse> {
            override fun createFromParcel(source: Parcel): ZoneResponse {
                // With a count of zero, the loop never runs and an empty list is returned.
                val size = source.readInt()
                val result = ArrayList<ActivityZone>(size)
                for (i in 0 until size) {
                    result.add(ActivityZone.CREATOR.createFromParcel(source))
                }
                return ZoneResponse(result)
            }

            override fun newArray(size: Int): Array<ZoneResponse?> = arrayOfNulls(size)
        }
    }


    data class ActivityZone(val title: String, val url: String, val weight: Int,
                            val start_time: String, val end_time: String, val img: String) : Parcelable {

        /**
         * This field order must match createFromParcel below, and weight is the only int, written
         * third.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(title)
            writeString(url)
            writeInt(weight)
            writeString(start_time)
            writeString(end_time)
            writeString(img)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ActivityZone> = object : Parcelable.Creator<ActivityZone> {
                // The arguments are read in the order written above, and each !! throws if a
                // string slot holds null.
                override fun createFromParcel(source: Parcel): ActivityZone = ActivityZone(
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!
                )

                override fun newArray(size: Int): Array<ActivityZone?> = arrayOfNulls(size)
            }
        }
    }
}
