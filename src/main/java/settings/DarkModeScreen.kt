/*
 * Renders a settings screen where the user picks one ThemeMode from a radio list, with a header
 * above it and a description below it. The selection is kept in local state that starts from
 * activeMode. A tap on a row or on its radio button updates that state and reports the new mode
 * through onDarkModeSelected, but only when the tapped mode differs from the current one.
 */
package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.material.Divider
import be.pellatix.android.news.mobilehln.R
import com.pritefen.theming.ThemeMode

@Composable
fun DarkModeScreen(
    activeMode: ThemeMode,
    onDarkModeSelected: (ThemeMode) -> Unit
) {
    // remember has no key, so activeMode seeds this state only on first composition, and a later
    // change to activeMode from the caller does not reset it. After that, only taps inside this
    // screen move the selection.
    var selectedMode by remember { mutableStateOf(activeMode) }
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.dark_mode_header),
            modifier = Modifier.padding(vertical = 8.dp),
            style = TextStyle(
                color = colorResource(R.color.profile_menu_section_header_text),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the declaration order of ThemeMode.entries.
            ThemeMode.entries.forEachIndexed { index, darkMode ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Tapping the mode that is already selected does nothing, so the
                            // callback fires only on a real change and never twice in a row for
                            // the same mode.
                            if (darkMode != selectedMode) {
                                selectedMode = darkMode
                                // Local state is updated before the callback runs, so the radio
                                // buttons show the new mode even if the caller does not recompose
                                // with a new activeMode.
                                onDarkModeSelected(selectedMode)
                            }
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // label is passed to stringResource, so each ThemeMode entry must carry a
                    // string resource id.
                    Text(
                        text = stringResource(darkMode.label),
                        style = TextStyle(
                            color = colorResource(R.color.primaryTextColor),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                    )
                    // This onClick repeats the row's guard, so tapping the button itself behaves
                    // the same as tapping anywhere on the row.
                    RadioButton(
                        selected = (darkMode == selectedMode),
                        onClick = {
                            if (darkMode != selectedMode) {
                                selectedMode = darkMode
                                onDarkModeSelected(selectedMode)
                            }
                        },
                        colors = RadioButtonDefaults.colors().copy(
                            selectedColor = colorResource(R.color.radioButtonSelected),
                        ),
                    )
                }
                // Dividers go only between rows. With three entries, indexes 0 and 1 each get one
                // and index 2 gets none, giving two dividers.
                if (index < ThemeMode.entries.size - 1) {
                    Divider()
                }
            }
        }
        // The description sits below the list in smaller secondary text.
        Text(
            text = stringResource(R.string.dark_mode_description),
            modifier = Modifier.padding(vertical = 16.dp),
            style = TextStyle(
                color = colorResource(R.color.secondaryTextColor),
                fontSize = 12.sp,
            ),
        )
    }
}
