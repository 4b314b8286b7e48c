/*
 * Holds app-wide settings in one mutable data class, which gives equals, copy and toString over
 * every field.
 */
package com.aldator.fund.app

/**
 * The first field has a default but the next four do not, so a positional call must still pass
 * isReviewing.
 */
data class AppInfo(
        /**是否在应用商店审核*/
        var isReviewing: Boolean = false,
        //是否启动动画
        var listAnimation: Int,
        //颜色
        var appColor: Int,
        //版本号
        var appVersion: String,
        //包名
        var packageName: String,
        var host: String = "https://www.app-host.example",
        /**
         * 灰色模式
         */
        var isGlobalGray: Boolean = false
)
