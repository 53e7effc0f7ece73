package nl.garnolin.mcdpg.amalia.video.modern.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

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
    val button: TextStyle,
    val duration: TextStyle,
    val errorMessage: TextStyle,
    val errorReference: TextStyle,
    val liveIndicator: TextStyle,
    val recommendation: TextStyle,
) {
    public companion object {
        /**
         * Every style starts from default and changes only the named arguments, so everything else
         * is inherited.
         */
        public fun create(default: TextStyle): VideoTypography {
            // Button and liveIndicator get the same overrides (weight and 12), as do duration and
            // errorMessage (14).
            return VideoTypography(
                button = default.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp,
                ),
                duration = default.copy(
                    fontSize = 14.sp,
                ),
                errorMessage = default.copy(
                    fontSize = 14.sp,
                ),
                errorReference = default.copy(
                    fontSize = 10.sp,
                ),
                liveIndicator = default.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp,
                ),
                recommendation = default.copy(
                    fontSize = 14.sp,
                    lineHeight = 14.sp
                )
            )
        }
    }
}
