/*
 * Holds one fund entry, with flags for whether it can be bought and whether it has a plan, and
 * makes it Parcelable so Android can pass it between components. writeToParcel writes the six
 * fields in a fixed order, and CREATOR reads them back in that same order.
 */
package com.aldator.fund.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * <pre>
 *     desc   : 热销基金
 * </pre>
 */
data class HotFundBean(
  var code: String,
  var name: String,
  var nickname: String,
  var has_deal: Boolean,//是否可以购买：true：是，false：否
  var has_aip: Boolean,//是否有定投计划：true：是，false：否
  var ym_url: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(code)
    parcel.writeString(name)
    parcel.writeString(nickname)
    // Booleans are written as ints, 1 for true and 0 for false. createFromParcel treats any
    // nonzero int as true.
    parcel.writeInt(if (has_deal) {
      1
    } else {
      0
    })
    parcel.writeInt(if (has_aip) {
      1
    } else {
      0
    })
    parcel.writeString(ym_url)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<HotFundBean> = object : Parcelable.Creator<HotFundBean> {
      override fun createFromParcel(parcel: Parcel): HotFundBean {
        // Reads must follow the write order in writeToParcel. Each !! throws NullPointerException
        // if a string slot holds null.
        return HotFundBean(
          code = parcel.readString()!!,
          name = parcel.readString()!!,
          nickname = parcel.readString()!!,
          has_deal = parcel.readInt() != 0,
          has_aip = parcel.readInt() != 0,
          ym_url = parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<HotFundBean?> {
        return arrayOfNulls(size)
      }

    }
  }
}
