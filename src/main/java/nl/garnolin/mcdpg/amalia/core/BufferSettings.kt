/*
 * Buffer sizes with defaults of 12,000 for the target and 4,000 for the minimum.
 */
package nl.garnolin.mcdpg.amalia.core

data class BufferSettings(
    val target: Long = DEFAULT_TARGET_BUFFER,
    val minimum: Long = DEFAULT_MIN_BUFFER
) {
    companion object {
        private const val DEFAULT_TARGET_BUFFER = 12_000L
        private const val DEFAULT_MIN_BUFFER = 4_000L
    }
}
