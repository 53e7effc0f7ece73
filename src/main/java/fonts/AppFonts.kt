package fonts

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Typeface

/** The app's fonts by family name; a family the device lacks falls back to its default face. */
object AppFonts {
    fun family(name: String): FontFamily =
        FontFamily(Typeface(android.graphics.Typeface.create(name, android.graphics.Typeface.NORMAL)))
}

fun fontFamilyByName(name: String): FontFamily = AppFonts.family(name)

/** A font weight by its name ("Normal", "Medium", "Bold"); another name is the normal weight. */
fun fontWeightByName(name: String): FontWeight = when (name) {
    "Medium" -> FontWeight.Medium
    "Bold" -> FontWeight.Bold
    else -> FontWeight.Normal
}
