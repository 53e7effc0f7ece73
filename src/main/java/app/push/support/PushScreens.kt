/*
 * Two push settings screens built on PushViewModel. OverviewMenu shows the news entry, whose tap
 * hands the NOTIFICATIONS_NEWS action, the "news" key and its label to onNavigate. ChannelsList
 * draws the view model's channels, and a toggle goes back through setSubscribed, so a switch
 * changes only when the view model's channels flow emits.
 */
package app.push.support

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.switchColorsDefault
import be.pellatix.android.news.mobilehln.R
import com.pritefen.push.PushNotificationsNavigationAction
import com.pritefen.push.PushViewModel
import settings.NavigationItem
import settings.Preferences

/** The push overview: the explanation, then the news categories' row. */
@Composable
fun OverviewMenu(
    viewModel: PushViewModel,
    onNavigate: (PushNotificationsNavigationAction, String, String?) -> Unit,
) {
    // Read once, so the row's label and the value passed to onNavigate are the same text.
    val news = stringResource(R.string.push_overview_news)
    LazyColumn {
        item(content = PushOverviewSingletons.getPushExplanationItem())
        item {
            Preferences(stringResource(R.string.push_overview_title)) {
                NavigationItem(news) { onNavigate(PushNotificationsNavigationAction.NOTIFICATIONS_NEWS, "news", news) }
            }
        }
    }
}

/** The push categories, each with a switch for the user's subscription. */
@Composable
fun ChannelsList(showHorizontalAndBottomPadding: Boolean, viewModel: PushViewModel) {
    // Recomposes whenever the channel list emits.
    val channels by viewModel.channels.collectAsState()
    // 20dp on the start, end and bottom edges, or none at all.
    val padding = if (showHorizontalAndBottomPadding) 20.dp else 0.dp
    LazyColumn(Modifier.padding(start = padding, end = padding, bottom = padding)) {
        item(content = PushChannelsListSingletons.getPushExplanationItem())
        // Keyed by id, so each row keeps its identity when the list reorders.
        items(channels, key = { it.id }) { channel ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .toggleable(channel.subscriptionState) { viewModel.setSubscribed(channel.id, it) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(channel.name, Modifier.weight(1f), color = colorResource(R.color.listItemTextColor))
                // The switch has no handler of its own: the whole row is the toggleable target, so
                // a tap anywhere on it toggles the subscription.
                Switch(checked = channel.subscriptionState, onCheckedChange = null, colors = switchColorsDefault)
            }
        }
    }
}
