package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * Who may watch a production: everyone, logged-in users or subscribers.
 */
enum class AmaliaVideoAuthLevel {
    FREE,
    AUTH,
    SUBSCRIBED;

    companion object {
        fun fromName(name: String?): AmaliaVideoAuthLevel =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: FREE
    }
}
