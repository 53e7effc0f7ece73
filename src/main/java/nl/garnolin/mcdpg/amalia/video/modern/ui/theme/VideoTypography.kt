package nl.garnolin.mcdpg.amalia.video.modern.ui.theme

import g3.x0_2

import l3.g0_2

import w3.y

/**
 * Amalia Video - Video_Video typography
 *
 * @property button Text style for buttons.
 * @property duration Text style for duration.
 * @property errorMessage Text style for error messages.
 * @property errorReference Text style for error references.
 * @property liveIndicator Text style for live indicator.
 * @property recommendation Text style for recommendations.
 */
public data class VideoTypography(
    val button: x0_2,
    val duration: x0_2,
    val errorMessage: x0_2,
    val errorReference: x0_2,
    val liveIndicator: x0_2,
    val recommendation: x0_2,
) {
    public companion object {
        /**
         * Every style starts from default and changes only the named arguments, so everything else
         * is inherited.
         */
        public fun create(default: x0_2): VideoTypography {
            // Button and liveIndicator get the same overrides (weight and 12), as do duration and
            // errorMessage (14).
            return VideoTypography(
                button = default.c(
                    fontWeight = g0_2.b.m(),
                    fontSize = y.g(12),
                ),
                duration = default.c(
                    fontSize = y.g(14),
                ),
                errorMessage = default.c(
                    fontSize = y.g(14),
                ),
                errorReference = default.c(
                    fontSize = y.g(10),
                ),
                liveIndicator = default.c(
                    fontWeight = g0_2.b.m(),
                    fontSize = y.g(12),
                ),
                recommendation = default.c(
                    fontSize = y.g(14),
                    lineHeight = y.g(14)
                )
            )
        }
    }
}
