/*
 * Describes where an ad is placed, by page, product code and position.
 */
package com.aldator.fund.entity

class CommenAdConfig {
    var position: Int = 0
    var page: String? = null
    var product_code: String? = null

    constructor()

    constructor(page: String?, product_code: String?) {
        this.page = page
        this.product_code = product_code
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal only when position, page and product_code all match; the two-argument constructor
        // leaves position at 0.
        return if (other is CommenAdConfig) position == other.position && page == other.page && product_code == other.product_code else false
    }
}
