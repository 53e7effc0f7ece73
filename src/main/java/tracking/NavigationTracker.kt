package tracking

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reports every destination the controller shows as a page view of the given world. */
class NavigationTracker(navController: NavController, scope: CoroutineScope, world: () -> String) {
    init {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            scope.launch {
                Tracker.trackPageView(mapOf("page_world" to world(), "page_screen_name" to destination.label?.toString()))
            }
        }
    }
}
