/*
 * Derives the game container typography from a color palette. Each call builds fresh centered text
 * styles whose colors come from the given palette, so a light palette and a dark palette each get
 * matching type.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal object GameContainerTypographyProvider {

    /**
     * Success styles step down in size (title 22sp, subtitle 20sp, secondary button 18sp), are all
     * bold and share one text color. The error title and message share a color, while retry and
     * code each take their own. Message (16sp) and code (12sp) are the only normal-weight styles.
     */
    fun create(colors: GameContainerColors) = GameContainerTypography(
        completedSuccessTitle = TextStyle(
            color = colors.completedSuccessText,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        ),
        completedSuccessSubtitle = TextStyle(
            color = colors.completedSuccessText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        ),
        completedSuccessSecondaryButtonText = TextStyle(
            color = colors.completedSuccessText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        ),
        errorTitle = TextStyle(
            color = colors.errorMessageText,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        ),
        errorMessage = TextStyle(
            color = colors.errorMessageText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        ),
        errorRetry = TextStyle(
            color = colors.errorRetryButtonText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        ),
        errorCode = TextStyle(
            color = colors.errorCodeText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    )
}
