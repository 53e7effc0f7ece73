/*
 * Draws a Material 3 snackbar for one SnackbarData, with colors from LocalAmaliaSnackbarColors and
 * a width capped at 355 dp when the HardwareInfo from Koin reports a tablet-size screen. The
 * message comes from the data's visuals. The action button always appears, shows the action label
 * in upper case and calls performAction on that same data when tapped.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.device.HardwareInfo

@Composable
fun AmaliaSnackbar(
    snackBarData: SnackbarData
) {
    // If no provider is set higher in the tree, this reads the default colors built in
    // LocalAmaliaSnackbarColors.
    val snackbarColors = LocalAmaliaSnackbarColors.current
    // HardwareInfo is fetched from the Koin context here rather than passed in, so the Koin
    // instance from requireKoin must be able to supply a HardwareInfo before this composes.
    val hardwareInfo = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<HardwareInfo>()
    // Dp.Unspecified gives widthIn no upper bound, so phones keep the full available width while
    // tablets stop at 355 dp.
    val maxWidth = if (hardwareInfo.isTabletSize) 355.dp else Dp.Unspecified
    // The action's onClick is remembered with snackBarData as its key, so a new snackbar gets a
    // fresh reference to its own performAction.
    Snackbar(
        modifier = Modifier
            .widthIn(max = maxWidth)
            .heightIn(min = 64.dp),
        action = {
            val shape = RoundedCornerShape(5.dp)
            val colors = ButtonDefaults.buttonColors(
                containerColor = snackbarColors.buttonBackground,
                contentColor = snackbarColors.buttonText
            )
            val padding = PaddingValues(10.dp, 0.dp)
            val onClick = remember(snackBarData) { snackBarData::performAction }
            val modifier = Modifier
                .padding(vertical = 10.dp)
                .padding(start = 10.dp)
            Button(
                onClick = onClick,
                modifier = modifier,
                shape = shape,
                colors = colors,
                contentPadding = padding
            ) {

                // actionLabel is nullable in SnackbarVisuals; a null label gives an empty button
                // text and still shows the button.
                Text(
                    text = snackBarData.visuals.actionLabel.orEmpty().uppercase(),
                    color = snackbarColors.buttonText,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        },
        containerColor = snackbarColors.background,
        content = {
            Text(
                text = snackBarData.visuals.message,
                modifier = Modifier.padding(vertical = 10.dp),
                color = snackbarColors.text,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    )
}
