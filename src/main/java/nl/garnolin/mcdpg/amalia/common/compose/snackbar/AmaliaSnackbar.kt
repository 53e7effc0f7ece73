/*
 * Draws a snackbar using colours from a composition local. On tablets its width is capped, and its
 * action button calls the snackbar data's performAction, which ends the host's showSnackbar call
 * with ActionPerformed. HardwareInfo is fetched from the Koin context on each composition, so Koin
 * must be started before this runs.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import java.util.Locale

@Composable
fun AmaliaSnackbar(snackBarData: SnackbarData) {
    val amaliaColours = LocalAmaliaSnackbarColors.current

    // Inject HardwareInfo
    val hardwareInfo: HardwareInfo = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get()

    // On a tablet the width is capped at 355 dp. Dp.Unspecified leaves widthIn with no maximum, so
    // on phones the snackbar spans the available width.
    val width = when (hardwareInfo.isTabletSize) {
        true -> 355.dp
        // Full-Screen
        false -> Dp.Unspecified
    }

    // The minimum height of 64 dp keeps the button's 10 dp vertical padding from crowding the bar.
    Snackbar(
        modifier = Modifier
            .widthIn(max = width)
            .heightIn(min = 64.dp),
        action = {
            val buttonPadding = 10.dp
            Button(
                onClick = snackBarData::performAction,
                modifier = Modifier
                    .padding(vertical = buttonPadding)
                    .padding(start = buttonPadding),
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = amaliaColours.buttonBackground,
                    contentColor = amaliaColours.buttonText,
                ),
                contentPadding = PaddingValues(horizontal = buttonPadding, vertical = 0.dp),
            ) {
                // A null label becomes an empty button text. Locale.ROOT keeps uppercasing the
                // same on every device locale.
                Text(
                    text = (snackBarData.visuals.actionLabel ?: "").uppercase(Locale.ROOT),
                    color = amaliaColours.buttonText,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        },
        containerColor = amaliaColours.background,
    ) {
        // The message gets its own 10 dp vertical padding, separate from the button's padding.
        Text(
            text = snackBarData.visuals.message,
            modifier = Modifier.padding(vertical = 10.dp),
            color = amaliaColours.text,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
