/*
 * Holds a product listing payload (two URLs, harvest-time entries, products, bottom entrances, a
 * target number and a cover board) and flattens it into an Android Parcel and back. writeToParcel
 * writes the fields in a fixed order, with each list preceded by its element count and each
 * element writing its own fields inline. The CREATOR reads the same fields in the same order and
 * hands each element to the matching nested type's creator. Any change to the order or types
 * written must be mirrored in the reader, because the parcel carries no field names or type
 * markers.
 */
package com.aldator.fund.entity

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.ArrayList

data class HomeProductBean(val product_news_url: String,
                         val st_buy_card_url: String,
                         val harvest_times: List<HarvestTime>,
                         val products: List<Product>,
                         val bottom_entrances: List<TagBean>,
                         val target_num: Int,
                         val st_cover_board: STCoverBoard) : Parcelable {
    /**
     * Returns 0 because none of the fields are file descriptors or other special parcel contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product_news_url)
        parcel.writeString(st_buy_card_url)
        // The count comes before the elements so the reader knows how many records follow, for
        // example 2 followed by two HarvestTime records.
        parcel.writeInt(harvest_times.size)
        for (b in harvest_times) {
            // Each element writes its fields with no separator or marker, so the reader must call
            // HarvestTime's creator exactly this many times.
            b.writeToParcel(parcel, flags)
        }
        parcel.writeInt(products.size)
        for (b in products) {
            b.writeToParcel(parcel, flags)
        }
        parcel.writeInt(bottom_entrances.size)
        for (b in bottom_entrances) {
            // TagBean serializes itself, and the reader uses TagBean.CREATOR, so both sides depend
            // on TagBean's own write and read order agreeing.
            b.writeToParcel(parcel, flags)
        }
        parcel.writeInt(target_num)
        // The cover board is written last, and createFromParcel reads it last.
        st_cover_board.writeToParcel(parcel, flags)
    }

    /**
     * Also a MultiItemEntity from the adapter library, so a multi-type list adapter can ask each
     * entry for its view type.
     */
    data class HarvestTime(val id: String, val description: String,
                           val valid_time: String, val tags: List<String>,
                           val title: String,  val url: String,
                           val show_firework: Int) : Parcelable, MultiItemEntity {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(description)
            parcel.writeString(valid_time)
            // Paired with createStringArrayList in the creator, so the tags come back as an
            // ArrayList.
            parcel.writeStringList(tags)
            parcel.writeString(title)
            parcel.writeString(url)
            parcel.writeInt(show_firework)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a plain static field, which is where Android's
             * Parcelable machinery looks for it.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<HarvestTime> {
                override fun createFromParcel(parcel: Parcel): HarvestTime {
                    // Reads in the same order the fields were written. Each !! throws if the
                    // parcel holds null at that position.
                    return HarvestTime(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                            parcel.createStringArrayList()!!, parcel.readString()!!, parcel.readString()!!,
                            parcel.readInt())
                }

                override fun newArray(size: Int): Array<HarvestTime?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Always 0, so every HarvestTime maps to the same view type.
         */
        override fun getItemType(): Int {
            return 0
        }
    }

    data class Product(val button: String, val category: String,
                       val left_down: String, val left_up: String, val product_name: String,
                       val product_type: Int, val right_down: String,
                       val right_up: String, val should_buy_service_card: Boolean,
                       val status: String, val trade_status: Int, val url: String) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(button)
            parcel.writeString(category)
            parcel.writeString(left_down)
            parcel.writeString(left_up)
            parcel.writeString(product_name)
            parcel.writeInt(product_type)
            parcel.writeString(right_down)
            parcel.writeString(right_up)
            // The Boolean is stored as 1 or 0. The reader tests != 0, so any nonzero value reads
            // back as true.
            parcel.writeInt(if (should_buy_service_card) 1 else 0)
            parcel.writeString(status)
            parcel.writeInt(trade_status)
            parcel.writeString(url)
        }

        /**
         * Naming the companion CREATOR gives Java a static CREATOR field without JvmField, and
         * callers can write Product.createFromParcel directly.
         */
        companion object CREATOR : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                // The argument order matches writeToParcel: five strings, an int, two strings, the
                // boolean int, a string, an int, then the url string.
                return Product(
                        parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                        parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                        parcel.readInt() != 0, parcel.readString()!!, parcel.readInt(),
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class STCoverBoard(val title: String, val bullet_content: String,
                            val url: String) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(bullet_content)
            parcel.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<STCoverBoard> {
            override fun createFromParcel(parcel: Parcel): STCoverBoard {
                // Reads title, bullet_content and url, in the order they were written.
                return STCoverBoard(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<STCoverBoard?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeProductBean> {
            override fun createFromParcel(parcel: Parcel): HomeProductBean {
                val product_news_url = parcel.readString()!!
                val st_buy_card_url = parcel.readString()!!
                // For a count of 0 the range 0..-1 is empty, so no elements are read and the list
                // stays empty. For 3, j runs over 0, 1 and 2.
                val harvestTimesSize = parcel.readInt()
                // The count read from the parcel is used as the initial capacity.
                val harvest_times = ArrayList<HarvestTime>(harvestTimesSize)
                for (j in 0..(harvestTimesSize - 1)) {
                    harvest_times.add(HarvestTime.CREATOR.createFromParcel(parcel))
                }
                val productsSize = parcel.readInt()
                val products = ArrayList<HomeProductBean.Product>(productsSize)
                for (j in 0..(productsSize - 1)) {
                    // This works because Product's companion object is itself the creator.
                    products.add(HomeProductBean.Product.createFromParcel(parcel))
                }
                val bottomEntrancesSize = parcel.readInt()
                val bottom_entrances = ArrayList<TagBean>(bottomEntrancesSize)
                for (j in 0..(bottomEntrancesSize - 1)) {
                    bottom_entrances.add(TagBean.CREATOR.createFromParcel(parcel))
                }
                val target_num = parcel.readInt()
                // Must stay last, matching its position in writeToParcel.
                val st_cover_board = STCoverBoard.createFromParcel(parcel)
                return HomeProductBean(product_news_url, st_buy_card_url, harvest_times,
                        products, bottom_entrances, target_num, st_cover_board)
            }

            override fun newArray(size: Int): Array<HomeProductBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
