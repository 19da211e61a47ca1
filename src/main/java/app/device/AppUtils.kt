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

    fun getTimestamp(): String {
        val z = ZonedDateTime.now(ZoneId.of(Strings.text("", "")))
        val formatter = DateTimeFormatter.ofPattern(Strings.text("", ""))
        return z.format(formatter)
    }

    val formattedTime: String
        get() {
            val z = ZonedDateTime.now(ZoneId.of(Strings.text("", "")))
            val formatter = DateTimeFormatter.ofPattern(Strings.text("", ""))
            return z.format(formatter)
        }

    /**
     * 读取缓存的语言设置，为空时取系统语言并写入缓存
     */
    val locale: Locale
        get() {
            var localeKeyWithLang = PrefsCache.getLocaleTag()
            if (localeKeyWithLang.isEmpty()) {
                val application = WealthApplication.instance
                val res = application.resources
                val config = res.configuration

                val locale = config.locales[0]
                localeKeyWithLang = locale.language + ":" + locale.country
                PrefsCache.setLocale(localeKeyWithLang)

            }
            val localeCountry = localeKeyWithLang.split(':')
            return Locale(localeCountry[0], localeCountry[1])
        }
}
