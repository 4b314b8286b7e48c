/*
 * Supplies the app's theme color and ColorStateLists built from it for checkable widgets. The
 * color is read from the default SharedPreferences key "color", with white as the fallback. The
 * two-state lists pair it with the gray resource, and the one-state lists apply a single color in
 * every state.
 */
package com.aldator.fund.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import com.aldator.fund.R
import com.aldator.fund.app.FundApp

object ColorUtils {

    /**
     * A stored value is used only when it is 0 or fully opaque. For example, a stored 0x80FF0000
     * (alpha 128) is replaced by white, and a missing key also yields white.
     */
    fun getColor(context: Context): Int {
        val config = PreferenceManager.getDefaultSharedPreferences(context)
        val color = ContextCompat.getColor(context, R.color.white)
        val i = config.getInt("color", color)
        return if (i == 0 || Color.alpha(i) == 255) {
            i
        } else {
            color
        }
    }

    fun getColor(context: Context, color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    fun getColorStateList(context: Context): ColorStateList {
        val color = getColor(context)
        val mutable = intArrayOf(color, ContextCompat.getColor(context, R.color.colorGray))
        // Rows are matched in order: the first needs state_checked and picks the theme color, and
        // the empty second row matches any other state and picks gray.
        val states = arrayOf(
                intArrayOf(android.R.attr.state_checked, android.R.attr.state_checked),
                intArrayOf())
        return ColorStateList(states, mutable)
    }

    fun getColorStateList(color: Int): ColorStateList {
        val mutable = intArrayOf(color, ContextCompat.getColor(FundApp.context, R.color.colorGray))
        val states = arrayOf(
                intArrayOf(android.R.attr.state_checked, android.R.attr.state_checked),
                intArrayOf())
        return ColorStateList(states, mutable)
    }

    fun getOneColorStateList(context: Context): ColorStateList {
        val mutable = intArrayOf(getColor(context))
        // An empty state set matches every state, so the list always resolves to this one color.
        val states = arrayOf(intArrayOf())
        return ColorStateList(states, mutable)
    }

    fun getOneColorStateList(color: Int): ColorStateList{
        val mutable = intArrayOf(color)
        val states = arrayOf(intArrayOf())
        return ColorStateList(states, mutable)
    }

}
