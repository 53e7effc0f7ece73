/*
 * Defines the app's button composable and its two looks: Primary draws a filled Material button in
 * the brand colour with white text, and Secondary draws an outlined button in the theme's
 * defaults.
 */
package app.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import be.pellatix.android.news.mobilehln.R

/** How a button looks: filled in the brand colour, or outlined. */
enum class ButtonStyle { Primary, Secondary }

/** The app's button, with its text; [fullWidth] stretches it over its parent's width. */
@Composable
fun AppButton(modifier: Modifier = Modifier, text: String?, style: ButtonStyle, enabled: Boolean = true, fullWidth: Boolean = false, onClick: () -> Unit) {
    // The parameter is shadowed so both branches take the widened modifier; the caller's own
    // modifiers stay ahead of fillMaxWidth in the chain.
    val modifier = if (fullWidth) modifier.fillMaxWidth() else modifier
    when (style) {
        ButtonStyle.Primary -> Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.brandColor), contentColor = colorResource(android.R.color.white)),
        ) { Text(text.orEmpty()) }
        // A null text shows as an empty label in either style.
        ButtonStyle.Secondary -> OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text.orEmpty()) }
    }
}
