package nl.garnolin.mcdpg.amalia.common.compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle

/**
 * Runs [onLifecycleEvent] each time the lifecycle owner of the composition reaches [event].
 */
@Composable
fun OnLifecycleEvent(event: Lifecycle.Event, onLifecycleEvent: () -> Unit) =
    nl.garnolin.mcdpg.amalia.compose.lifecycle.OnLifecycleEvent(event, onLifecycleEvent)
