package nl.garnolin.mcdpg.amalia.destination.device.orientation

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.util.activity.requireComponentActivity
import nl.garnolin.mcdpg.amalia.util.device.orientation.OrientationLocker

/**
 * Remembers an orientation locker bound to the activity of [context] for as long as this
 * composable stays in the composition, passing it [lockOrientation] and [effect].
 */
@Composable
public fun RotatedEffect(
    context: Context = LocalContext.current,
    lockOrientation: OrientationLocker.LockOrientation,
    effect: () -> Unit,
) {
    // Keyed only on context: later lockOrientation or effect values are ignored until context
    // changes, which forgets the old instance and creates a new one.
    remember(context) {
        RotatedEffectImpl(
            context.requireComponentActivity(), lockOrientation, effect
        )
    }
}
