/*
 * Draws a full-width Material 3 button filled with the caller's colour and edged by a thin white
 * border, showing the caller's text in the given style, with clicks handed straight to the
 * supplied callback.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
@Suppress("LongParameterList")
fun SecondaryButton(
    backgroundColor: Color,
    textStyle: TextStyle,
    text: String,
    onClick: () -> Unit,
) {
    // RoundedCornerShape(15) is a percentage, so the corner radius grows with the button's size
    // instead of staying at a fixed dp value.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        shape = RoundedCornerShape(15),
        border = BorderStroke(1.dp, color = Color.White),
        contentPadding = PaddingValues(vertical = 15.dp),
    ) {
        Text(
            text = text,
            style = textStyle
        )
    }
}
