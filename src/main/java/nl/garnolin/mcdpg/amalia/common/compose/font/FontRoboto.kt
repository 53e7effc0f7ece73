package nl.garnolin.mcdpg.amalia.common.compose.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.common.compose.R

/**
 * The Amalia Compose Roboto font family.
 */
public object FontRoboto {

    /**
     * Roboto font family including Regular, Medium, Bold, Light, etc.
     */
    public val fontFamily: FontFamily = FontFamily(
        Font(R.font.roboto_thin, FontWeight.Thin),
        Font(R.font.roboto_light, FontWeight.Light),
        Font(R.font.roboto_regular, FontWeight.Normal),
        Font(R.font.roboto_medium, FontWeight.Medium),
        Font(R.font.roboto_bold, FontWeight.Bold),
        Font(R.font.roboto_black, FontWeight.Black),
    )
}
