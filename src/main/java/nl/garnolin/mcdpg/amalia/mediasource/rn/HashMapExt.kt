/*
 * Returns the value stored under the key, even a null one, or the default when the key is absent
 * or any exception occurs.
 */
package nl.garnolin.mcdpg.amalia.mediasource.rn

fun <ReturnType> HashMap<String, Any>.getOrDefaultCompat(key: String, defaultValue: ReturnType): ReturnType {
    return try {
        if (this.containsKey(key)) {
            get(key) as ReturnType
        } else {
            defaultValue
        }
    } catch (e: Exception) {
        defaultValue
    }
}
