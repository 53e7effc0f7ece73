/*
 * Draws a bordered, centred consent notice made of a warning icon, the caller's message and an
 * underlined button that runs the supplied callback. The message and button texts arrive as string
 * resource ids, so each caller picks its own wording while the layout stays shared.
 */
package app.consent

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilehln.R

@Composable
fun ConsentWallCompose(textRes: Int, buttonRes: Int, onConsentChange: () -> Unit) {
    // Padding sits on both sides of the border: the first 16dp separates the grey frame from its
    // surroundings, and the second keeps the icon and texts 16dp inside the frame.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .border(2.dp, colorResource(R.color.grey))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A 60dp warning icon tinted with the brand colour, with its content description read from
        // a string resource.
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = stringResource(R.string.warning_icon),
            modifier = Modifier.size(60.dp),
            tint = colorResource(R.color.brandColor)
        )

        // textRes must be a valid string resource id, because stringResource resolves it each time
        // the notice is composed.
        Text(text = stringResource(textRes),
            color = colorResource(R.color.grey),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center)

        // The callback is passed on unchanged, so the button changes no state itself and the
        // caller decides what a tap leads to.
        TextButton(onClick = onConsentChange) {
            Text(
                text = stringResource(buttonRes),
                style = TextStyle(textDecoration = TextDecoration.Underline),
                color = colorResource(R.color.tertiaryColor),
                fontWeight = FontWeight.Bold
            )
        }
    }
}
