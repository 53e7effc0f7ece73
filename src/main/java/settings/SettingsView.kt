/*
 * Builds the Compose pieces the settings screens are made of: tappable navigation rows, titled
 * sections that stack caller content under a divider, centered footnotes and a
 * notification-permission prompt. These pieces only lay out resource strings, colors and fonts,
 * and they hand taps to caller callbacks. A lifecycle extension turns lifecycle events into
 * Compose state and relies on LifecycleObserverHandle to detach its observer.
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
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.theme.ThemeFonts
import app.ui.AppButton
import app.ui.ButtonStyle
import fonts.AppFonts
import ui.AppIcon
import ui.AppIconSizes
import ui.AppIcons
import be.pellatix.android.news.mobilehln.R

/** The settings building blocks as the push screens' list items call them. */
object SettingsView {
    /**
     * Forwards to the top-level SettingsDescription, so callers going through this object get the
     * same layout.
     */
    @Composable
    fun settingsDescription(text: String) = SettingsDescription(text)
}

@Composable
fun NavigationItem(text: String, onClick: () -> Unit) {
    // The clickable modifier covers the whole column, so the 14dp spacers above and below the row
    // are part of the tap target.
    Column(
        Modifier.clickable(onClick = onClick),
        content = {
            Spacer(modifier = Modifier.height(14.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // SpaceBetween keeps the label at the start and pushes the chevron to the far end
                // of the full-width row.
                Text(
                    text = text,
                    color = colorResource(R.color.listItemTextColor),
                    fontSize = 16.sp,
                    fontFamily = AppFonts.family("Roboto"),
                    lineHeight = 16.sp,
                )
                // The chevron is centered vertically so it stays aligned with the label when the
                // label wraps onto more lines.
                AppIcon(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = 10.dp),
                    icon = AppIcons.Chevron,
                    size = AppIconSizes.Default,
                    tint = colorResource(R.color.listItemSubtextColor),
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
        },
    )
}

/**
 * The title is always shown upper-cased, and content is drawn straight below the divider with no
 * spacing or separators added between its items.
 */
@Composable
fun Preferences(title: String, content: @Composable () -> Unit) {
    // The horizontal padding applies to the title, the divider and the content alike, and the
    // bottom padding leaves 20dp below the last content item.
    Column(
        Modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp),
        content = {
            Text(
                text = title.uppercase(),
                style = TextStyle(
                    color = colorResource(R.color.listItemTitleColor),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.family("Flama Semicondensed"),
                    lineHeight = 16.sp,
                ),
            )
            Spacer(modifier = Modifier.height(14.dp))
            Divider(color = colorResource(R.color.dividerColor))
            content()
        },
    )
}

/**
 * Small centered text padded 20dp on every side, so it keeps its distance from neighbours without
 * extra spacers.
 */
@Composable
fun SettingsDescription(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 20.dp),
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = colorResource(R.color.notification_screen_meta_color),
            fontSize = 12.sp,
            lineHeight = 14.sp,
        ),
    )
}

/**
 * The button only calls onButtonClick, so asking for or checking the permission is up to the
 * caller.
 */
@Composable
fun TurnOnNotificationsView(onButtonClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        content = {
            Text(
                text = stringResource(R.string.give_permission_for_push_long),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(R.color.notification_screen_text_color),
                    fontSize = 14.sp,
                    lineHeight = 17.sp,
                    fontFamily = FontFamily(ThemeFonts.regular()),
                ),
            )
            AppButton(
                text = stringResource(R.string.give_permission_for_push_short),
                style = ButtonStyle.Primary,
                fullWidth = true,
                onClick = onButtonClick,
            )
        },
    )
}

// Exposes the latest lifecycle event as Compose state.
@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    // remember keeps one state object across recompositions, and its value stays ON_ANY until the
    // first event arrives.
    val stateObservable = remember {
        mutableStateOf<Lifecycle.Event>(Lifecycle.Event.ON_ANY)
    }
    // Keyed on this lifecycle, so a different lifecycle disposes the old observer and attaches a
    // new one, while the remembered state keeps the last event.
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _, event -> stateObservable.value = event }
        // A newly added observer is sent the events up to the lifecycle's current state, so on a
        // resumed screen the value quickly becomes ON_RESUME.
        this@observeAsState.addObserver(observer)
        // Returned as the effect result, so dispose removes the observer when the composable
        // leaves composition.
        LifecycleObserverHandle(this@observeAsState, observer)
    }
    return stateObservable
}
