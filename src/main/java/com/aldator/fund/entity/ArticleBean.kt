/*
 * Holds one article for lists; only full_pub_date defaults to an empty string instead of null.
 */
package com.aldator.fund.entity

/** One article of service/v2/article. */
data class ArticleBean(
    var title: String? = null,
    var url: String? = null,
    var digest: String? = null,
    var full_pub_date: String = "",
    var meta: Meta? = null
) {
    data class Meta(var author: String? = null, var avator: String? = null)
}
