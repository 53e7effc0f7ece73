package nl.garnolin.mcdpg.amalia.common.compose.device

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.util.activity.requireComponentActivity
import nl.garnolin.mcdpg.amalia.util.device.orientation.OrientationLocker.LockOrientation

/**
 * An Effect for locking and unlocking screen orientation.
 * The context must resolve to a ComponentActivity in order for [RotatedEffect] to be used.
 *
 * @param keys Keys that recreate the effect when they change.
 * @param context Context to retrieve Activity from.
 * @param lockOrientation LockOrientation which determine how the screen will be locked and unlocked.
 * @param effect The effect passed on to the orientation locker.
 */
@Composable
fun RotatedEffect(
    vararg keys: Any?,
    context: Context = LocalContext.current,
    lockOrientation: LockOrientation,
    effect: () -> Unit
) {
    // The activity is required inside remember, so a context without a ComponentActivity throws on
    // first composition. lockOrientation and effect are not keys; later changes are ignored until
    // recreation.
    remember(context, *keys) { RotatedEffectImpl(context.requireComponentActivity(), lockOrientation, effect) }
}
