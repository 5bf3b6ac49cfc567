/*
 * Keeps the agreement flag and other app values in one private preferences file, read and written
 * through CacheHelper. Objects are kept as Java-serialized bytes in Base64 text. Writes use apply,
 * so later reads see them at once while the disk write happens in the background.
 */
package com.mm.pp.vv.ui.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * 本地存储：协议是否同意，以及app的键值缓存（SharedPreferences）
 */
object AgreementStore {

    private const val KEY_AGREED = "key_agreement_agreed"

    /**
     * A new wrapper is made on each access, but the preferences come from the context under the
     * same name each time.
     */
    val cacheHelper: CacheHelper
        get() = CacheHelper(AppHolder.getContext().getSharedPreferences("yszx_cache", Context.MODE_PRIVATE))

    /**
     * False until setAgreed(true) has stored the flag.
     */
    fun isAgreed(): Boolean = cacheHelper.getBoolean(KEY_AGREED, false)

    fun setAgreed(agreed: Boolean) = cacheHelper.putBoolean(KEY_AGREED, agreed)

    fun getStore(): CacheHelper = cacheHelper

    class CacheHelper(private val prefs: SharedPreferences) {
        fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def
        fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
        fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)
        fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
        fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)
        fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

        /** Objects are kept Java-serialized, Base64 text in the preferences. */
        fun getObject(key: String): Any? {
            // A missing key gives null, and so does any Base64 or deserialization failure below.
            val text = prefs.getString(key, null) ?: return null
            return try {
                ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT))).use { it.readObject() }
            } catch (e: Exception) {
                null
            }
        }

        fun putObject(key: String, value: Any) {
            val bytes = ByteArrayOutputStream()
            // The value must be Serializable; otherwise the cast throws ClassCastException and
            // nothing is written.
            ObjectOutputStream(bytes).use { it.writeObject(value as Serializable) }
            prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply()
        }

        fun get(key: String): Any? = getObject(key)
        fun put(key: String, value: Any) = putObject(key, value)
    }
}
