package nl.garnolin.mcdpg.amalia.network.util

/**
 * Hexadecimal forms of numbers, zero-padded to their full width.
 */
object ByteUtils {

    /** The low 32 bits of [value] as 8 hex digits. */
    fun intToBase16String(value: Long): String = "%08x".format(value and 0xFFFFFFFFL)

    /** [high] and [low] as 24 hex digits. */
    fun numberToBase16String(high: Int, low: Long): String = "%08x%016x".format(high, low)
}
