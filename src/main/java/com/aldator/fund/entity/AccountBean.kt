package com.aldator.fund.entity

/** Trade account of trade/v1/accounts/me; puze_id other than 0 means the account is opened. */
data class AccountBean(var puze_id: Int? = null)
