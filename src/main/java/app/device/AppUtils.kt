/*
 * Holds shared helpers: one Gson instance used elsewhere for JSON, the current time as formatted
 * text, and the app Locale. The Locale is read from PrefsCache, and on first use it is taken from
 * the system configuration and stored there.
 */
package app.device

import strings.Strings
import cocos.game.wealth.WealthApplication

import com.google.gson.Gson

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object AppUtils {
    @JvmField
    var gson = Gson()

    /**
     * Each call reads the clock again in the configured zone; formattedTime below computes the
     * same value.
     */
    fun getTimestamp(): String {
        val now = ZonedDateTime.now(ZoneId.of(Strings.text("", "")))
        val formatter = DateTimeFormatter.ofPattern(Strings.text("", ""))
        return now.format(formatter)
    }

    val formattedTime: String
        get() {
            val now = ZonedDateTime.now(ZoneId.of(Strings.text("", "")))
            val formatter = DateTimeFormatter.ofPattern(Strings.text("", ""))
            return now.format(formatter)
        }

    /**
     * 读取缓存的语言设置，为空时取系统语言并写入缓存
     */
    val locale: Locale
        get() {
            var localeTag = PrefsCache.getLocaleTag()
            if (localeTag.isEmpty()) {
                val application = WealthApplication.instance
                val res = application.resources
                val config = res.configuration

                // Only the first system locale is used and is stored as language:country, e.g. en
                // and US give "en:US", which the split below turns back into Locale("en", "US").
                val locale = config.locales[0]
                localeTag = locale.language + ":" + locale.country
                PrefsCache.setLocale(localeTag)

            }
            val languageAndCountry = localeTag.split(':')
            return Locale(languageAndCountry[0], languageAndCountry[1])
        }
}
