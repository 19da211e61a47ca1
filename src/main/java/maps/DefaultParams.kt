package maps

/** Map helpers for event parameters. */
object DefaultParams {
    fun withDefaults(map: Map<String, Any?>): Map<String, Any?> = LinkedHashMap(map)

    fun <V> mutableMapOfPairs(vararg pairs: Pair<String, V>): MutableMap<String, V> = linkedMapOf(*pairs)

    fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()
}
