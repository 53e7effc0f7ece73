package nl.garnolin.mcdpg.amalia.model

/** A duration as shown ([formattedString]) and as a screen reader speaks it ([contentDescription]). */
data class AmaliaAccessibleDuration(
    val millis: Long,
    val formattedString: String,
    val contentDescription: String,
) {
    val formattedText: String get() = formattedString
}
