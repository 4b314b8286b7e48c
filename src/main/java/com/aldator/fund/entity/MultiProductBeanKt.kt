/*
 * Item-type codes that MultiProductBean.getItemType returns: HEADER for category rows, PRODUCT
 * otherwise.
 */
package com.aldator.fund.entity

const val HEADER = 1
const val PRODUCT = 2
