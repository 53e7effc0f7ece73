/*
 * Supplies a string-keyed context map, and ContextHolder delegates to one such provider.
 */
package app.context

interface ContextProvider {
    fun getContext(): Map<String, Any>
}
