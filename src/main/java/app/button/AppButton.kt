package app.button

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.ui.ButtonStyle
import be.pellatix.android.news.mobilehln.R

/** A button's weight: filled, outlined or only its text. */
enum class ButtonType { Primary, Secondary, Tertiary }

enum class ButtonState { Default, Disabled }

/** The app's button (app.ui.AppButton) by type and state; a tertiary button is its text in the brand colour. */
@Composable
fun AppButton(modifier: Modifier = Modifier, text: String?, type: ButtonType, state: ButtonState = ButtonState.Default, onClick: () -> Unit) {
    val enabled = state == ButtonState.Default
    when (type) {
        ButtonType.Tertiary -> TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
            Text(text.orEmpty(), color = colorResource(R.color.brandColor))
        }
        else -> app.ui.AppButton(modifier, text, if (type == ButtonType.Primary) ButtonStyle.Primary else ButtonStyle.Secondary, enabled, onClick = onClick)
    }
}
