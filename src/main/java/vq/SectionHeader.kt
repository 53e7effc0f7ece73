/*
 * Draws a group header as one full-width line of bold 14 sp text in the list item title colour,
 * upper-cased, with 16 dp side padding and 12 dp vertical padding.
 */
package vq

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilehln.R

/** The header above a group of regions on the region selection screen. */
@Composable
fun SectionHeader(text: String) {
    // Kotlin's uppercase() does not depend on the locale, so the header's casing does not change
    // with the device language.
    Text(
        text = text.uppercase(),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        style = TextStyle(color = colorResource(R.color.listItemTitleColor), fontSize = 14.sp, fontWeight = FontWeight.Bold),
    )
}
