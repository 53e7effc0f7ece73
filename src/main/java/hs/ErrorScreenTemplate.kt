/*
 * Lays out a full-size, centred column holding an image, a bold title, a gray subtitle and an
 * optional action button, all taken from resource ids. Whether the button appears depends only on
 * onButtonTap, not on buttonTextRes.
 */
package hs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.fontFamily
import app.theme.getPrimaryTextColor
import app.ui.AppButton
import app.ui.ButtonStyle

@Composable
fun ErrorScreenTemplate(
    modifier: Modifier,
    imageRes: Int,
    titleRes: Int,
    subtitleRes: Int,
    buttonTextRes: Int?,
    onButtonTap: (() -> Unit)?
) {
    // fillMaxSize with Center arrangement keeps the group in the middle of whatever space the
    // caller's modifier leaves.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is a fixed literal, not a string resource. Padding comes before
        // size, so the 150dp image takes 250dp of height.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "error_screen_image",
            modifier = Modifier.padding(vertical = 50.dp).size(150.dp)
        )
        // The title colour comes from the current MaterialTheme colours via getPrimaryTextColor.
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier.padding(horizontal = 40.dp, vertical = 10.dp),
            style = TextStyle(
                color = getPrimaryTextColor(colors = MaterialTheme.colors),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(fontFamily()),
                textAlign = TextAlign.Center
            )
        )
        // The subtitle uses a fixed gray and the default font, unlike the themed title.
        Text(
            text = stringResource(id = subtitleRes),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            style = TextStyle(
                color = Color.Gray,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        )
        // A null buttonTextRes still shows the button, but AppButton then receives null text.
        if (onButtonTap != null) {
            AppButton(
                modifier = Modifier.padding(horizontal = 10.dp),
                text = buttonTextRes?.let { stringResource(id = it) },
                style = ButtonStyle.Primary,
                enabled = true,
                onClick = { onButtonTap() }
            )
        }
    }
}
