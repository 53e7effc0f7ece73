package ui

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dallania.module.network.model.SuperMenuBasic
import com.pritefen.supermenu.SuperMenuViewModel
import helpers.DeepLinkRouter
import hs.ErrorScreen

/** What a tap in the super menu does: the entry's link goes through the app's deep-link routing. */
class SuperMenuCallbacks(val navController: NavController, val activity: Activity?) {
    fun onMenuClick(menu: SuperMenuBasic) {
        (activity as? DeepLinkRouter)?.route(Uri.parse(menu.link))
    }
}

/** The super menu: the user's e-mail when logged in, then the menu's entries; an error shows its error screen with a retry. */
@Composable
fun SuperMenuScreen(viewModel: SuperMenuViewModel, onRetryClick: () -> Unit, callbacks: SuperMenuCallbacks) {
    val state = viewModel.uiState.collectAsState().value
    when {
        state.isLoading -> CircularProgressIndicator(Modifier.padding(16.dp))
        state.hasError -> ErrorScreen(onButtonTap = onRetryClick, errorType = state.error)
        else -> LazyColumn {
            state.userEmail?.takeIf { state.isLoggedIn }?.let { email -> item { Text(state.userName ?: email, Modifier.padding(16.dp)) } }
            items(state.menus) { menu ->
                Text(menu.title, Modifier.fillMaxWidth().clickable { callbacks.onMenuClick(menu) }.padding(16.dp))
                HorizontalDivider()
            }
        }
    }
}
