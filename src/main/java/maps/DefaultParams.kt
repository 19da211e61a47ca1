/*
 * Returns a new insertion-ordered copy of the map and leaves the input untouched.
 */
package maps

/** Map helper for event parameters. */
object DefaultParams {
    fun withDefaults(map: Map<String, Any?>): Map<String, Any?> = LinkedHashMap(map)
}
