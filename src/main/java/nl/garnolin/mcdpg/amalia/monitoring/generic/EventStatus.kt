package nl.garnolin.mcdpg.amalia.monitoring.generic

/**
 * How a measured event ended.
 */
sealed interface EventStatus {
    enum class Type : EventStatus { Ok, ErrorUnknown, ErrorInternal }
    data class HttpCode(val code: Int, val type: Type) : EventStatus
}
