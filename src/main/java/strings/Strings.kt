/*
 * Each helper returns its first argument unchanged and ignores the second, so callers get back
 * exactly the text they pass in.
 */
package strings

/**
 * Stand-in for the project's string decoder. By the project's rule it decodes nothing:
 * each call returns its first argument unchanged, so every hidden string is "" at run time.
 */
object Strings {
    fun decode(value: String, key: String): String = value

    fun decrypt(value: String, key: String): String = value

    fun value(value: String, key: String): String = value

    fun text(value: String, key: String): String = value
}
