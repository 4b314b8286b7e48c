/*
 * Holds account totals as three strings plus a nested BankWealth, and makes both of them
 * parcelable. The outer writeToParcel writes the strings and then has BankWealth append its double
 * and string to the same Parcel. The outer Parcel constructor reads the strings and then hands the
 * rest of the Parcel to BankWealth.CREATOR, so the field order on both sides must match exactly.
 */
package com.aldator.fund.entity

import android.os.Parcel
import android.os.Parcelable

data class MineAccountsResponse(
        var last_nav_time: String,
        var single_day: String,
        var total_money: String,
        var bank_wealth: BankWealth
) : Parcelable {
    private constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            BankWealth.CREATOR.createFromParcel(source)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(last_nav_time)
        writeString(single_day)
        writeString(total_money)
        bank_wealth.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MineAccountsResponse> = object : Parcelable.Creator<MineAccountsResponse> {
            override fun createFromParcel(source: Parcel): MineAccountsResponse = MineAccountsResponse(source)
            override fun newArray(size: Int): Array<MineAccountsResponse?> = arrayOfNulls(size)
        }
    }

    data class BankWealth(
            var amount: Double = 0.0,
            var url: String
    ) : Parcelable {
        /**
         * The url string must not be null in the parcel, or the !! throws.
         */
        private constructor(source: Parcel) : this(
                source.readDouble(),
                source.readString()!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeDouble(amount)
            writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BankWealth> = object : Parcelable.Creator<BankWealth> {
                override fun createFromParcel(source: Parcel): BankWealth = BankWealth(source)
                override fun newArray(size: Int): Array<BankWealth?> = arrayOfNulls(size)
            }
        }
    }

}
