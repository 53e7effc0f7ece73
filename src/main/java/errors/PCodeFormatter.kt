package errors

/**
 * Builds the message of a rendering app exception from its pCode.
 */
object PCodeFormatter {
    fun format(pCode: String): String = "The rendering app failed for pCode $pCode"
}
