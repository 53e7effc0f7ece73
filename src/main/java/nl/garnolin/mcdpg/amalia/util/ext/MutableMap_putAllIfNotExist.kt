/*
 * Copies non-null donor values for keys that are missing or null here.
 */
package nl.garnolin.mcdpg.amalia.util.ext

fun <K, V> MutableMap<K, V>.putAllIfNotExist(donorMap: Map<K, V?>) {
    for (key in donorMap.keys) {
        if (this[key] == null) {
            donorMap[key]?.also {
                put(key, it)
            }
        }
    }
}
