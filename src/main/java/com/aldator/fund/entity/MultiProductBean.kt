/*
 * Wraps either a product category or a single product as one list entry for a multi-type adapter,
 * and makes it parcelable. getItemType picks the row kind from which part is set. writeToParcel
 * writes a presence flag before each part, and the Parcel constructor checks that flag before
 * reading the part.
 */
package com.aldator.fund.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class MultiProductBean constructor(val category: ProductBean.Category?,val product: ProductBean.Category.Product?) : Parcelable,MultiItemEntity {
    override fun getItemType(): Int {
        // A set category wins even when product is also set; with both null the item still reports
        // PRODUCT.
        return if (category!=null)HEADER else PRODUCT
    }

    // Each nullable part is preceded by an int flag: 0 = absent, 1 = present
    private constructor(source: Parcel) : this(
            if (source.readInt()==0)null else ProductBean.Category.CREATOR.createFromParcel(source),
            if (source.readInt()==0)null else ProductBean.Category.Product.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (category==null){
            writeInt(0)
        }else{
            writeInt(1)
            category.writeToParcel(this, flags)
        }
        if (product ==null){
            writeInt(0)
        }else{
            writeInt(1)
            product.writeToParcel(this, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiProductBean> = object : Parcelable.Creator<MultiProductBean> {
            override fun createFromParcel(source: Parcel): MultiProductBean = MultiProductBean(source)
            override fun newArray(size: Int): Array<MultiProductBean?> = arrayOfNulls(size)
        }
    }
}
