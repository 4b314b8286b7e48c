/*
 * Carries upload data: an avatar string, an upload host and a nested key/token pair, all
 * Parcelable. The outer writeToParcel writes its two strings and then delegates to
 * KeyInfo.writeToParcel on the same parcel. createFromParcel reverses this by reading two strings
 * and then calling KeyInfo.CREATOR on the same parcel.
 */
package com.aldator.fund.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * <pre>
 *     desc   : 图片上传信息
 * </pre>
 */
data class ImageInfo(
  var avatar: String,
  var upload_host: String,
  var post_data: KeyInfo
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(avatar)
    parcel.writeString(upload_host)
    // The key and token follow upload_host directly with no type marker, so only KeyInfo.CREATOR
    // can read them back at this position.
    post_data.writeToParcel(parcel, flags)
  }

  data class KeyInfo(
    var key: String,
    var token: String
  ) : Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(key)
      parcel.writeString(token)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<KeyInfo> = object : Parcelable.Creator<KeyInfo> {
        override fun createFromParcel(parcel: Parcel): KeyInfo {
          // Arguments are evaluated left to right, so key is read before token, matching
          // writeToParcel.
          return KeyInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<KeyInfo?> {
          return arrayOfNulls(size)
        }
      }
    }

  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ImageInfo> = object : Parcelable.Creator<ImageInfo> {
      override fun createFromParcel(parcel: Parcel): ImageInfo {
        // The read order must stay avatar, upload_host, key, token. A null string throws
        // NullPointerException at !!.
        return ImageInfo(parcel.readString()!!, parcel.readString()!!, KeyInfo.CREATOR.createFromParcel(parcel))
      }

      override fun newArray(size: Int): Array<ImageInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
