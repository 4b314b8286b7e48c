package com.aldator.fund.entity

/** Coins of common/v1/coin. */
data class CoinInfo(var my_coin: Int = 0)
