/*
 * Gathers fixed string keys as compile-time constants, so every use shares one spelling.
 */
package com.aldator.fund.app

object CacheKey {

    const val TEST = "test"
    const val FIRST_G_LOCK = "first_g_lock"
    const val TAB_HOME_PRODUCTS = "tab_home_products"
    const val TAB_PRODUCT_PRODUCTS = "tab_product_products"
    /**
     * The name and the stored string differ here.
     */
    const val GLOBAL_GRAY_STATE = "is_global_gray"
    const val PERMISSION_CAMERA_STATE = "permission_camera_state"

}
