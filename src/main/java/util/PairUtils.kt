package util

object PairUtils {
    fun <A, B> pair(first: A, second: B): Pair<A, B> = Pair(first, second)
}
