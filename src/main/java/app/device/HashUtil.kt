/*
 * Turns strings into derived values: a quick non-negative integer hash, and a hex digest from
 * MessageDigest under an algorithm name taken from Strings.
 */
package app.device

import strings.Strings
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashUtil {
    /**
     * sdbm 风格的字符串哈希，结果取非负值
     */
    fun computeHash(str: String): Int {
        var num = 0
        val charArray = str.toCharArray()
        for (c in charArray) {
            // The shifts add up to num * 65599 plus the char code, wrapping on overflow; e.g. "ab"
            // gives 97 * 65599 + 98 = 6363201.
            num = (num shl 6) + (num shl 16) - num + c.code
        }
        // Masking clears only the sign bit, so a wrapped negative sum maps into 0..Int.MAX_VALUE.
        return num and 0x7FFFFFFF
    }

    /**
     * 计算字符串的摘要并转为十六进制（每字节不补零）
     *
     * @param strSrc 需要计算摘要的字符串
     * @return 十六进制摘要，算法不可用时返回空字符串
     */
    fun digestHex(strSrc: String): String {
        var value = ""
        try {
            val md: MessageDigest = MessageDigest.getInstance(Strings.text("", ""))
            val bytes: ByteArray = strSrc.toByteArray(Charsets.UTF_8)
            md.update(bytes)
            val digest: ByteArray = md.digest()

            val sb = StringBuilder()
            for (b in digest) {
                // Masking with 0xFF turns negative bytes into 0..255 before formatting, so each
                // byte yields one or two hex digits.
                sb.append(Integer.toHexString((0xFF and b.toInt())))
            }
            value = sb.toString()
            return value
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return value
    }
}
