/*
 * Models an ad entry and its placement settings so that ads can be sorted and compared. The copy
 * constructor pairs an existing ad with one placement config, and compareTo ranks ads by weight
 * first and by id second.
 */
package com.aldator.fund.entity

class CommenAdBean : Comparable<CommenAdBean> {
    var configure: CommenAdConfig? = null
    var desc: String? = null
    var end_time: String? = null
    var id_: Int = 0
    var img_url: String? = null
    var start_time: String? = null
    var title: String? = null
    var type: Int = 0
    var url: String? = null
    var weight: Int = 0
    var config: List<CommenAdConfig>? = null

    constructor()

    /**
     * Copies every scalar field from info and sets configure to the given value; the config list
     * is not copied and stays null.
     */
    constructor(info: CommenAdBean, configure: CommenAdConfig?) {
        this.desc = info.desc
        this.end_time = info.end_time
        this.id_ = info.id_
        this.img_url = info.img_url
        this.start_time = info.start_time
        this.title = info.title
        this.type = info.type
        this.url = info.url
        this.weight = info.weight
        this.configure = configure
    }

    /** Sorts by descending weight, then by descending id. */
    override fun compareTo(that: CommenAdBean): Int {
        if (this.weight > that.weight) {
            return -1
        }
        if (this.weight < that.weight) {
            return 1
        }
        if (this.id_ > that.id_) {
            return -1
        }
        // Reached only when weights are equal: ids 7 and 3 give -1 for the ad with id 7, so it
        // sorts first.
        return if (this.id_ < that.id_) 1 else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is CommenAdBean)
            id_ == other.id_ && type == other.type && weight == other.weight && img_url == other.img_url
        else false

    }
}
