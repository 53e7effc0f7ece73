/*
 * Draws a horizontal divider with an optional bold label centred across it, in a Box that stacks
 * both at its centre.
 */
package app.predicate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import be.pellatix.android.news.mobilehln.R

@Composable
fun TeaserDivider(modifier: Modifier = Modifier, text: String? = null) {
    // Children of a Box are drawn in order, so the label, added after the divider, sits on top of
    // it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ){
        Box(
            contentAlignment = Alignment.CenterStart
        ){
            Divider(color = colorResource(R.color.dividerColor))
        }
        // The label is drawn over the divider on the background colour.
        text?.let {
            Box(
                contentAlignment = Alignment.Center
            ){
                // The label's background hides the line beneath it, and the 10 dp padding leaves a
                // gap on each side of the text; with null text only the line is drawn.
                Text(
                    text = text,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .background(colorResource(R.color.primaryBackgroundColor))
                        .padding(10.dp),
                    color = colorResource(R.color.secondaryTextColor),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
