/*
 * Carries a list of messages plus a since_id value, and lets Android pass the whole bundle through
 * a Parcel. The outer bean writes a message count, then each MessageInfo through its own
 * writeToParcel, then since_id. Its private Parcel constructor reads the same fields back in that
 * order, so the two sides must change together. MessageInfo writes three ints and four strings in
 * a fixed order, and its own Parcel constructor mirrors that order.
 */
package com.aldator.fund.entity

import android.os.Parcel
import android.os.Parcelable

data class MessageBean(
        var messages: List<MessageInfo>,
        var since_id: Int
) : Parcelable {
    /**
     * Reads the count first and builds that many MessageInfo objects in sequence. A count of 0
     * yields an empty list, and since_id is then read straight after it.
     */
    private constructor(source: Parcel) : this(
            ArrayList<MessageInfo>().apply { repeat(source.readInt()) { add(MessageInfo.CREATOR.createFromParcel(source)) } },
            source.readInt()
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(messages.size)
        messages.forEach { it.writeToParcel(dest, flags) }
        writeInt(since_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageBean> = object : Parcelable.Creator<MessageBean> {
            override fun createFromParcel(source: Parcel): MessageBean = MessageBean(source)
            override fun newArray(size: Int): Array<MessageBean?> = arrayOfNulls(size)
        }
    }

    data class MessageInfo(
            var message_id: Int,
            var is_read: Int,
            var priority: Int,
            var title: String = "",
            var url: String,
            var body: String? = "",
            var create_time: String

    ) : Parcelable {
        /**
         * A null title, url or create_time in the parcel makes the !! throw; only body may come
         * back null.
         */
        private constructor(source: Parcel) : this(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(message_id)
            writeInt(is_read)
            writeInt(priority)
            writeString(title)
            writeString(url)
            writeString(body)
            writeString(create_time)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MessageInfo> = object : Parcelable.Creator<MessageInfo> {
                override fun createFromParcel(source: Parcel): MessageInfo = MessageInfo(source)
                override fun newArray(size: Int): Array<MessageInfo?> = arrayOfNulls(size)
            }
        }
    }
}
