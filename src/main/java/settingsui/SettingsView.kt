/*
 * A stateless settings list: it shows each theme mode as a radio row, checked when it equals
 * selectedThemeMode, and each settings action as a tappable text row. Taps go out only through the
 * two callbacks. Choosing a mode just calls onSelectThemeMode, so the radio moves only after the
 * caller passes the new mode back.
 */
package settingsui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilehln.R
import com.pritefen.theming.ThemeMode

/** The settings list: the theme mode choice, then one row a settings screen or action. */
@Composable
fun SettingsView(
    selectedThemeMode: ThemeMode,
    onSelectThemeMode: (ThemeMode) -> Unit,
    onSettingsItemClick: (SettingsNavigationAction, String) -> Unit,
) {
    // Labels are looked up on each composition. getValue below throws if a ThemeMode has no entry
    // here, so every mode needs one.
    val themeLabels = mapOf(
        ThemeMode.LIGHT to stringResource(R.string.settings_theme_light),
        ThemeMode.DARK to stringResource(R.string.settings_theme_dark),
        ThemeMode.SYSTEM to stringResource(R.string.settings_theme_system),
    )
    Surface {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Text(stringResource(R.string.dark_mode_title), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            ThemeMode.entries.forEach { mode ->
                Row(
                    Modifier.fillMaxWidth().clickable { onSelectThemeMode(mode) }.padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The radio and its row report the same mode, so a tap on either one selects
                    // it.
                    RadioButton(selected = mode == selectedThemeMode, onClick = { onSelectThemeMode(mode) })
                    Text(themeLabels.getValue(mode))
                }
            }
            SettingsNavigationAction.entries.forEach { action ->
                val text = stringResource(action.label)
                // A divider comes before each action row, so one also separates the last theme row
                // from the first action.
                HorizontalDivider()
                // The resolved label text goes out together with the action.
                Text(text, Modifier.fillMaxWidth().clickable { onSettingsItemClick(action, text) }.padding(16.dp))
            }
        }
    }
}
