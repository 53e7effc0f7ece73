/*
 * Draws a centred, top-aligned column of credits: a disclaimer text, a fixed-height publisher logo
 * and, when a local flag is set, a second logo framed by spacers. All strings, colours and images
 * come from app resources, so the text follows the active locale and theme.
 */
package app.profilemenu.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilehln.R
import java.util.Calendar

@Composable
fun Colophon(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // toBooleanStrict accepts only the exact strings true or false and throws on anything
        // else.
        val adrVisibility = "false".toBooleanStrict()
        val currentYear = Calendar.getInstance()
            .get(Calendar.YEAR)

        Text(
            text = stringResource(R.string.settings_menu_colofon_disclaimer_text, *emptyArray<Any>()),
            textAlign = TextAlign.Center,
            style = TextStyle(color = colorResource(id = R.color.primaryTextColor))
        )

        Spacer(modifier = Modifier.height(40.dp))

        // The height is fixed at 32 dp and ContentScale.Fit scales the width to keep the aspect
        // ratio, so the logo is never cropped.
        Image(
            painter = painterResource(id = R.drawable.garnolin_logo),
            contentDescription = "Example Publisher",
            modifier = Modifier.height(32.dp),
            contentScale = ContentScale.Fit
        )

        // When the flag is set, the second logo sits between two 16 dp spacers and is 20 dp tall.
        if (adrVisibility) {
            Spacer(modifier = Modifier.height(16.dp))

            Image(
                painter = painterResource(id = R.drawable.adr_logo),
                contentDescription = "",

                modifier = Modifier.height(20.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
