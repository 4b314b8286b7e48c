/*
 * Flattens a fund product listing into an Android Parcel and rebuilds it: the top-level bean holds
 * categories, a single search entry, a card URL and an optional product list, and each nested type
 * writes its own fields. Every Parcel constructor reads fields in exactly the order its
 * writeToParcel writes them. A lists of Parcelables is stored as its size followed by each item,
 * and a nullable value is stored as an int flag (0 for null, 1 for present) followed by its
 * content only when present.
 */
package com.aldator.fund.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * product_list is nullable and mutable, so it can be left null and filled later; null survives a
 * parcel round trip as null, not as an empty list.
 */
data class ProductBean(val category_list: List<Category>,
                       val single_fund_search: SingleFundSearch,
                       val st_buy_card_url: String,
                       var product_list: List<Category.Product>?):Parcelable{
    /**
     * Must mirror writeToParcel step by step: category count and categories, then the search
     * entry, then the URL, then the product-list flag. Any reordering shifts every later read onto
     * the wrong bytes.
     */
    constructor(source: Parcel) : this(
            ArrayList<Category>().apply { repeat(source.readInt()) { add(Category.CREATOR.createFromParcel(source)) } },
            SingleFundSearch.CREATOR.createFromParcel(source),
            source.readString()!!,
            // presence flag, then size and items
            if (source.readInt() == 0) null else ArrayList<Category.Product>().apply {
                repeat(source.readInt()) { add(Category.Product.CREATOR.createFromParcel(source)) }
            }
    )
    override fun describeContents() = 0

    /**
     * Inside with(dest), calls such as writeInt and writeString go to dest, while size and forEach
     * go to the list that apply has made the receiver.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        category_list.apply {
            writeInt(size)
            // Each category writes itself inline into the same parcel rather than as a separate
            // nested Parcelable, so the constructor reads it back with Category.CREATOR directly.
            forEach { it.writeToParcel(dest, flags) }
        }
        single_fund_search.writeToParcel(dest, flags)
        writeString(st_buy_card_url)
        product_list.apply {
            // The flag is written even for null, so the reader always consumes exactly one int
            // here.
            dest.writeInt(if(this==null) 0 else 1)
            // size and items are written only when the list exists; an empty list writes 1 and
            // then 0.
            this?.apply {
                writeInt(size)
                forEach { it.writeToParcel(dest, flags) }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBean> = object : Parcelable.Creator<ProductBean> {
            override fun createFromParcel(source: Parcel): ProductBean = ProductBean(source)
            override fun newArray(size: Int): Array<ProductBean?> = arrayOfNulls(size)
        }
    }

    /**
     * Carries three strings that are written and read in the fixed order desc, name, url.
     */
    data class SingleFundSearch(val desc: String,
                                val name: String,
                                val url: String) :Parcelable{
        constructor(source: Parcel) : this(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
        )
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(desc)
            writeString(name)
            writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SingleFundSearch> = object : Parcelable.Creator<SingleFundSearch> {
                override fun createFromParcel(source: Parcel): SingleFundSearch = SingleFundSearch(source)
                override fun newArray(size: Int): Array<SingleFundSearch?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * A category's own product_list is nullable and uses the same flag, size and items layout as
     * the top-level list.
     */
    data class Category(val category_id: Int,
                        val full_name: String,
                        val introduction: String,
                        val is_default: Boolean,
                        val name: String,
                        var product_list: List<Product>?,
                        val tags: List<String>,
                        val weight: Int):Parcelable{
        constructor(source: Parcel) : this(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readString()!!,
                if (source.readInt() == 0) null else ArrayList<Product>().apply {
                    repeat(source.readInt()) { add(Product.CREATOR.createFromParcel(source)) }
                },
                source.createStringArrayList()!!,
                source.readInt()
        )
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(category_id)
            writeString(full_name)
            writeString(introduction)
            writeInt((if (is_default) 1 else 0))
            writeString(name)
            product_list.apply {
                dest.writeInt(if(this==null) 0 else 1)
                this?.apply {
                    writeInt(size)
                    forEach { it.writeToParcel(dest, flags) }
                }
            }
            writeStringList(tags)
            writeInt(weight)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
                override fun createFromParcel(source: Parcel): Category = Category(source)
                override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
            }
        }

        /**
         * tabIndex is the only var here, so it can be reassigned after the product is built. The
         * Parcel constructor sits at the end of the class body but must still follow
         * writeToParcel's sixteen-field order.
         */
        data class Product(var tabIndex: Int,
                           val daily_yield: Double,
                           val daily_yield_text: String,
                           val description: String,
                           val none_trade_button: String,
                           val product_name: String,
                           val should_buy_service_card: Boolean,
                           val show_daily_yiled: Boolean,
                           val tags: List<String>,
                           val trade_button: String,
                           val trade_status: Int,
                           val url: String,
                           val yield_float: Double,
                           val yield_text: String,
                           val yield_type: String,
                           val text_link: TextLink?):Parcelable{
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
                writeInt(tabIndex)
                writeDouble(daily_yield)
                writeString(daily_yield_text)
                writeString(description)
                writeString(none_trade_button)
                writeString(product_name)
                // Both booleans are written as 1 or 0, matching the two "!= 0" reads in the
                // constructor.
                writeInt((if (should_buy_service_card) 1 else 0))
                writeInt((if (show_daily_yiled) 1 else 0))
                writeStringList(tags)
                writeString(trade_button)
                writeInt(trade_status)
                writeString(url)
                writeDouble(yield_float)
                writeString(yield_text)
                writeString(yield_type)
                // text_link is optional, so a presence flag comes first, and the link's two
                // strings follow only when it is non-null.
                text_link.apply {
                    dest.writeInt(if(this==null) 0 else 1)
                    this?.apply {
                        writeToParcel(dest, flags)
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
                    override fun createFromParcel(source: Parcel): Product = Product(source)
                    override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
                }
            }

            /**
             * Holds two strings, written and read as text then url.
             */
            data class TextLink(val text: String,
                                val url: String) :Parcelable{
                constructor(source: Parcel) : this(
                        source.readString()!!,
                        source.readString()!!
                )
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                    writeString(text)
                    writeString(url)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<TextLink> = object : Parcelable.Creator<TextLink> {
                        override fun createFromParcel(source: Parcel): TextLink = TextLink(source)
                        override fun newArray(size: Int): Array<TextLink?> = arrayOfNulls(size)
                    }
                }
            }

            /**
             * Reads the sixteen fields in the same order writeToParcel writes them; the final
             * value is null when the flag is 0, otherwise the TextLink that follows the flag.
             */
            constructor(source: Parcel) : this(
                    source.readInt(),
                    source.readDouble(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.createStringArrayList()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readDouble(),
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else TextLink.CREATOR.createFromParcel(source)
            )
        }

    }
}
