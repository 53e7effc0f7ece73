package nl.garnolin.mcdpg.amalia.core.monitoring.extension

/**
 * For use in log messages. If the input is an empty string or null, just print "<Unknown>" instead.
 */
internal fun String?.orUnknown(): String = (this?.ifEmpty { null }) ?: "<Unknown>"
