package fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import be.pellatix.android.news.mobilehln.R

/** The article page's faces: headlines in the black weight, body text in the regular one. */
val headlineFont: Font = Font(R.font.roboto_black, FontWeight.Black)

val bodyFont: Font = Font(R.font.roboto_regular)
