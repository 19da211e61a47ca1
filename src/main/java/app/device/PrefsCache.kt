/*
 * Keeps small app settings in one private SharedPreferences file: primary and secondary strings,
 * advertising id, locale tag, an attribution flag and a JSON-encoded RecordLogData. Key names come
 * from Strings, and every write uses apply(), so later reads see the value at once while the disk
 * write happens in the background.
 */
package app.device

import strings.Strings
import android.content.Context
import android.content.SharedPreferences

import cocos.game.wealth.WealthApplication
import cocos.game.wealth.gl.RecordLogData

object PrefsCache {
    @JvmField
    val reservedKey = Strings.text("", "")
    @JvmField
    val secondaryKey = Strings.text("", "")
    @JvmField
    val primaryKey = Strings.text("", "")
    @JvmField
    val advertisingIdKey = Strings.text("", "")
    @JvmField
    val recordKey = Strings.text("", "")
    @JvmField
    val localeKey = Strings.text("", "")
    @JvmField
    val attributionLoggedKey = Strings.text("", "")

    private fun getPreferences(): SharedPreferences {
        // The file name is the package name plus a fixed suffix, so every accessor here shares the
        // same store.
        return WealthApplication.instance.getSharedPreferences(WealthApplication.instance.packageName + "MAppCacheManager", Context.MODE_PRIVATE)
    }

    fun setPrimary(string: String) {
        getPreferences().edit().putString(primaryKey, string).apply()
    }

    /**
     * Stays false until setAttributionLogged(true) has been called.
     */
    val isAttributionLogged: Boolean
        get() = getPreferences().getBoolean(attributionLoggedKey, false)

    val record: RecordLogData
        get() {
            val json = getPreferences().getString(recordKey, Strings.text("", ""))
            // The record is written by setRecord as JSON and decoded with the same shared Gson
            // instance from AppUtils.
            return AppUtils.gson.fromJson(json, RecordLogData::class.java)
        }

    fun setAdvertisingId(string: String) {
        getPreferences().edit().putString(advertisingIdKey, string).apply()
    }

    fun setRecord(data: RecordLogData) {
        getPreferences().edit().putString(recordKey, AppUtils.gson.toJson(data)).apply()
    }

    fun setSecondary(string: String) {
        getPreferences().edit().putString(secondaryKey, string).apply()
    }

    fun getAdvertisingId(): String {
        return getPreferences().getString(advertisingIdKey, "") ?: ""
    }

    fun setLocale(string: String) {
        getPreferences().edit().putString(localeKey, string).apply()
    }

    fun setAttributionLogged(logged: Boolean) {
        getPreferences().edit().putBoolean(attributionLoggedKey, logged).apply()
    }

    fun getSecondary(): String {
        return getPreferences().getString(secondaryKey, "") ?: ""
    }

    /**
     * String getters return an empty string for a key never written; AppUtils.locale treats an
     * empty tag as not yet cached.
     */
    fun getLocaleTag(): String {
        return getPreferences().getString(localeKey, "") ?: ""
    }
}
