/*
 * Draws the profile menu from the view model's state: a header row and the user's name come first,
 * then the menu according to its load state. A tap on an entry hands the entry and its destination
 * to onItemClick. The logout button only sets a local flag, and onLogout runs only after the
 * dialog confirms. Retrying from the error screen calls the view model's loadSectionsData.
 */
package app.profilemenu.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilehln.R
import com.dallania.module.network.model.ProfileMenuItem
import com.pritefen.profilemenu.ProfileMenuItemDestination
import hs.ErrorScreen
import profilemenu.ProfileMenuViewModel
import profilemenu.ProfileMenuViewModel.MenuState
import tracking.Tracker

/**
 * The profile menu: a back button, the logged-in user, the menu's sections and entries, a logout (after a confirmation)
 * while logged in, and the colophon. A menu that can't load shows its error screen, which loads it again.
 */
@Composable
fun ProfileMenuContent(
    crashReporting: Tracker,
    viewModel: ProfileMenuViewModel,
    onItemClick: (ProfileMenuItemDestination, ProfileMenuItem) -> Unit,
    onLogout: () -> Unit,
    onBack: () -> Unit,
) {
    // Recomposes on each new state the view model emits.
    val state by viewModel.observeState().collectAsState()
    // Whether the logout dialog shows; remember keeps it across recompositions but not across a
    // configuration change.
    var confirmLogout by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            Text(stringResource(R.string.settings), style = MaterialTheme.typography.titleLarge)
        }
        // Shows the name, or the e-mail when there is no name; shows nothing while logged out or
        // without user info.
        state.userInfo?.takeIf { it.isLoggedIn }?.let { user -> Text(user.name ?: user.email.orEmpty(), Modifier.padding(16.dp)) }
        when (val menu = state.profileMenuData) {
            is MenuState.Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            is MenuState.Error -> {
                // Keyed on the error state, so the crash report is sent once per error rather than
                // on every recomposition.
                LaunchedEffect(menu) { crashReporting.trackEvent("profile_menu_error", mapOf("error" to menu.error.javaClass.simpleName)) }
                ErrorScreen(onButtonTap = viewModel::loadSectionsData, errorType = menu.error)
            }
            is MenuState.Success -> LazyColumn {
                // Each section adds a title item only when it has a title, then one item per
                // entry.
                menu.sections.forEach { section ->
                    section.title?.let { title -> item { Text(title, Modifier.padding(16.dp, 24.dp, 16.dp, 8.dp), style = MaterialTheme.typography.titleSmall) } }
                    // Each entry is a full-width clickable text followed by a divider;
                    // ProfileMenuItemDestination.of turns the entry's destination into the value
                    // handed to onItemClick.
                    items(section.items) { entry ->
                        Text(entry.title, Modifier.fillMaxWidth().clickable { onItemClick(ProfileMenuItemDestination.of(entry.destination), entry) }.padding(16.dp))
                        HorizontalDivider()
                    }
                }
                // The same logged-in check as the user line above decides whether the logout
                // button shows.
                if (state.userInfo?.isLoggedIn == true) {
                    item { TextButton(onClick = { confirmLogout = true }, modifier = Modifier.padding(8.dp)) { ProfileMenuSingletons.logoutText() } }
                }
                // The colophon is always the last item of a loaded menu.
                item { Colophon(Modifier.fillMaxWidth().padding(24.dp)) }
            }
        }
    }
    // Drawn outside the column so the dialog lies over the menu; every button and any dismissal
    // clear the flag, and only the confirm button calls onLogout.
    if (confirmLogout) {
        AlertDialog(
            onDismissRequest = { confirmLogout = false },
            confirmButton = { TextButton(onClick = { confirmLogout = false; onLogout() }, content = ProfileMenuSingletons.logoutConfirmButton) },
            dismissButton = { TextButton(onClick = { confirmLogout = false }, content = ProfileMenuSingletons.logoutDismissButton) },
            text = ProfileMenuSingletons.logoutAlertText,
        )
    }
}
