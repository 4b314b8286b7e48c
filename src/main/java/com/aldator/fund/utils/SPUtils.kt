/*
 * Typed reads and writes over one private SharedPreferences file, with objects and id lists stored
 * as Gson JSON strings. init must run first, because every access goes through the stored
 * application context. Sign-in state and the ad list are written to the library's preferences
 * through FundApplication, so both sides see the same values.
 */
package com.aldator.fund.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mcxiaoke.packer.helper.PackerNg
import com.aldator.fund.app.Constants
import com.aldator.fund.entity.CommenAdBean
import com.aldator.fund.entity.UserInfo
import com.aldator.fund.service.ADService
import com.aldator.oldpage.base.FundApplication
import com.aldator.oldpage.service.AccountService
import kotlin.reflect.KClass

/**
 * The app's settings (one preferences file). The ad list is kept in the library's preferences under
 * ADService.AD_KEY, where the library's ad service and the splash screen read it too.
 */
object SPUtils {
    private const val FILE = "fund_settings"
    private const val KEY_USER = "user"
    private const val KEY_HOST = "host"
    private const val KEY_ENV = "env"
    private const val KEY_AGREE_PRIVACY = "agree_privacy"
    private const val KEY_REVIEWING = "is_reviewing"
    private const val KEY_LAST_AD = "last_splash_ad"
    private const val KEY_UNREAD = "unread_messages"
    private const val KEY_READ = "read_messages"

    /**
     * Set by init. Any preference access before init throws, because this property is still
     * uninitialised.
     */
    private lateinit var context: Context
    /**
     * Fetched on every access, so nothing here caches values between calls.
     */
    private val sp: SharedPreferences
        get() = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** Market channel written into the package (empty when none). */
    val channel: String
        get() = PackerNg.getChannel(context) ?: ""

    /** Server the app talks to; Constants.HOST is read from it. */
    val host: String
        get() = sp.getString(KEY_HOST, null) ?: Constants.HOST_WWW

    /**
     * Until a host is stored here, host reads Constants.HOST_WWW.
     */
    fun setHost(host: String) {
        sp.edit().putString(KEY_HOST, host).apply()
    }

    fun changeProd() = sp.edit().putString(KEY_ENV, "prod").apply()

    fun changePre() = sp.edit().putString(KEY_ENV, "pre").apply()

    fun changeTest() = sp.edit().putString(KEY_ENV, "test").apply()

    /**
     * True only after changeTest. After changePre, after changeProd, or with nothing stored, it
     * reads false.
     */
    fun isTest(): Boolean = sp.getString(KEY_ENV, null) == "test"

    /**
     * False until set, so a fresh install counts as not agreed.
     */
    var isAgreePrivacy: Boolean
        get() = sp.getBoolean(KEY_AGREE_PRIVACY, false)
        set(value) = sp.edit().putBoolean(KEY_AGREE_PRIVACY, value).apply()

    fun isReviewing(): Boolean = sp.getBoolean(KEY_REVIEWING, false)

    fun setReviewing(reviewing: Boolean) = sp.edit().putBoolean(KEY_REVIEWING, reviewing).apply()

    /** The signed-in user (a device user from register/device has can_login false). */
    val user: UserInfo?
        get() = getValue(KEY_USER, UserInfo::class.java)

    /**
     * Passing null clears the stored user, because a null string removes the key.
     */
    fun setUser(user: UserInfo?) {
        putValue(KEY_USER, user)
        // The library's screens read the same sign-in state from their preferences (signed out: no open trade account).
        FundApplication.setSharedPreferences("token", user?.uid ?: "")
        FundApplication.setSharedPreferences("can_login", user?.can_login ?: false)
        if (user == null) AccountService.setOpenAccount(false)
    }

    /**
     * A missing user, or one whose can_login is not true, is not signed in.
     */
    fun isLogin(): Boolean = user?.can_login == true

    @JvmOverloads
    fun getBooleanValue(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun getLongValue(key: String): Long = sp.getLong(key, 0L)

    /**
     * With commit true the write reaches disk before returning. The default queues it in the
     * background.
     */
    @JvmOverloads
    fun setKeyValue(key: String, value: Boolean, commit: Boolean = false) = save(commit) { putBoolean(key, value) }

    @JvmOverloads
    fun setKeyValue(key: String, value: Long, commit: Boolean = false) = save(commit) { putLong(key, value) }

    /**
     * The Parcelable is stored as Gson JSON, not as a parcel, and null removes the key. Read it
     * back with getValueByKey.
     */
    @JvmOverloads
    fun setKeyValue(key: String, value: Parcelable?, commit: Boolean = false) =
        save(commit) { putString(key, value?.let { gson.toJson(it) }) }

    fun <T : Any> getValueByKey(key: String, clazz: KClass<T>): T? = getValue(key, clazz.java)

    /**
     * Returns null when nothing is stored or the JSON does not parse.
     */
    fun getLocalAdDatas(): List<CommenAdBean>? {
        val json = FundApplication.getSharedPreferences(ADService.AD_KEY)
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, object : TypeToken<List<CommenAdBean>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    fun setLocalAdDatas(list: List<CommenAdBean>?) {
        // An empty list is written as null, the same as having no list.
        FundApplication.setSharedPreferences(ADService.AD_KEY, if (list.isNullOrEmpty()) null else gson.toJson(list))
    }

    /** The splash ad shown last. */
    fun getLocalAdData(): CommenAdBean? = getValue(KEY_LAST_AD, CommenAdBean::class.java)

    fun setLocalAdData(ad: CommenAdBean?) = putValue(KEY_LAST_AD, ad)

    fun getUnReadMessages(): List<Int> = getIds(KEY_UNREAD)

    /** Marks one message read. */
    fun setReadedMessages(id: Int) {
        // Example: with unread [3,5] and read [1], marking 5 leaves unread [3] and read [1,5].
        // Marking an id that is not unread only adds it to read.
        putValue(KEY_UNREAD, getIds(KEY_UNREAD) - id)
        putValue(KEY_READ, (getIds(KEY_READ) + id).distinct())
    }

    /** Sets the unread messages; null marks them all read. Messages read here before stay read. */
    fun setUnReadMessages(ids: List<Int>?) {
        if (ids == null) {
            // Everything unread moves to read, e.g. read [1] and unread [2,3] become read [1,2,3]
            // and unread [].
            putValue(KEY_READ, (getIds(KEY_READ) + getIds(KEY_UNREAD)).distinct())
            putValue(KEY_UNREAD, emptyList<Int>())
        } else {
            val read = getIds(KEY_READ)
            // The new list replaces the old one, dropping ids already read and repeats. For
            // example, [1,2,2,7] with read [1,5] stores [2,7].
            putValue(KEY_UNREAD, ids.filter { it !in read }.distinct())
        }
    }

    /**
     * An absent key reads as an empty list.
     */
    private fun getIds(key: String): List<Int> =
        sp.getString(key, null)?.let { gson.fromJson<List<Int>>(it, object : TypeToken<List<Int>>() {}.type) } ?: emptyList()

    /**
     * A missing key and JSON that Gson cannot turn into clazz both give null.
     */
    private fun <T> getValue(key: String, clazz: Class<T>): T? {
        val json = sp.getString(key, null) ?: return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    private fun putValue(key: String, value: Any?) {
        sp.edit().putString(key, value?.let { gson.toJson(it) }).apply()
    }

    /**
     * inline lets the block run on the editor without a lambda object. commit chooses a
     * synchronous commit over apply.
     */
    private inline fun save(commit: Boolean, block: SharedPreferences.Editor.() -> Unit) {
        val editor = sp.edit()
        editor.block()
        if (commit) editor.commit() else editor.apply()
    }
}
