/*
 * Holds a card count, six URL strings and three nested description/name/url records, and makes the
 * whole tree Parcelable so it can be passed between Android components. writeToParcel writes the
 * outer fields in declaration order, then hands the same parcel to each nested object's own
 * writeToParcel. createFromParcel reads everything back in exactly that order, so any field added,
 * removed or reordered must change both methods together.
 */
package com.aldator.fund.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Only st_card_num has a default (0); every string and nested object must be supplied and is
 * non-null.
 */
data class STCardInfo(
    var st_card_num : Int = 0,
    var buy_card_url : String,
    var mine_list_url : String,
    var ym_mine_url : String,
    var bf_fee_list_url : String,
    var open_pay_bank_url : String,
    var guide_url : String,
    var fund_book: FundBook,
    var fund_book1: FundBook,
    var aip_assist: AipAssist
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(st_card_num)
        parcel.writeString(buy_card_url)
        parcel.writeString(mine_list_url)
        parcel.writeString(ym_mine_url)
        parcel.writeString(bf_fee_list_url)
        parcel.writeString(open_pay_bank_url)
        parcel.writeString(guide_url)
        // Nested objects are written inline rather than via writeParcelable, so no class name or
        // null marker goes into the parcel, and the reader must call the matching createFromParcel
        // at the same position.
        fund_book.writeToParcel(parcel, flags)
        fund_book1.writeToParcel(parcel, flags)
        aip_assist.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<STCardInfo> {
        override fun createFromParcel(parcel: Parcel): STCardInfo {
            // Kotlin evaluates these arguments left to right, which keeps the reads in write
            // order; the !! checks hold only for parcels written by writeToParcel, whose strings
            // are non-null.
            return STCardInfo(
                    parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    FundBook.createFromParcel(parcel),
                    FundBook.createFromParcel(parcel),
                    AipAssist.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<STCardInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Used for both fund_book and fund_book1, each taking three consecutive strings in the order
     * desc, name, url.
     */
    data class FundBook(
        var desc: String,
        var name: String,
        var url: String
    ): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(desc)
            parcel.writeString(name)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FundBook> {
            override fun createFromParcel(parcel: Parcel): FundBook {
                return FundBook(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FundBook?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same three-string layout as FundBook, read and written in the order desc, name, url.
     */
    data class AipAssist(
        var desc: String,
        var name: String,
        var url: String
    ): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(desc)
            parcel.writeString(name)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AipAssist> {
            override fun createFromParcel(parcel: Parcel): AipAssist {
                return AipAssist(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AipAssist?> {
                return arrayOfNulls(size)
            }
        }
    }
}
