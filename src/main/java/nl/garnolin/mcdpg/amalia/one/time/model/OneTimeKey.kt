package nl.garnolin.mcdpg.amalia.one.time.model

/**
 * Things shown only once per install; stored under their name.
 */
enum class OneTimeKey {
    VIDEO_FEEDBACK_DIALOG,
}
