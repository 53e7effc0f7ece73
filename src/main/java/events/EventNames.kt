package events

/** Events the "Ad" view sends to JS. */
object EventNames {
    object Bubbling {
        const val LOADED = "onAdLoaded"
        const val FAILED = "onAdFailed"

        fun create(): List<String> = listOf(LOADED, FAILED)
    }
}
