/*
 * Swaps an ImageView's drawable with a fade: out to transparent, set the new drawable when that
 * fade ends, then back to opaque.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.graphics.drawable.Drawable
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers

private const val ALPHA_ANIMATION_DURATION = 150L
private const val ALPHA_OPAQUE = 1f
private const val ALPHA_TRANSPARENT = 0f

internal fun ImageView.setDrawableAnimated(sourceDrawable: Drawable?) {
    // Null sources and the drawable already shown are ignored, so repeated calls with the same
    // drawable do nothing.
    val shouldUpdate = sourceDrawable != null && drawable != sourceDrawable
    if (shouldUpdate) {
        val fadeInAnimation = AlphaAnimation(alpha, ALPHA_TRANSPARENT).apply {
            duration = ALPHA_ANIMATION_DURATION
        }
        startAnimation(fadeInAnimation)
        // The coroutine uses the dispatcher that Koin holds under the mainDispatcher qualifier.
        val mainDispatcher = AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .get<CoroutineDispatcher>(AmaliaKoinQualifiers.mainDispatcher)
        CoroutineScope(mainDispatcher).launch {
            // Waiting the full 150 ms of the first fade means the drawable changes while the view
            // is fully transparent.
            delay(ALPHA_ANIMATION_DURATION)
            setImageDrawable(sourceDrawable)
            val fadeOutAnimation = AlphaAnimation(alpha, ALPHA_OPAQUE).apply {
                duration = ALPHA_ANIMATION_DURATION
            }
            startAnimation(fadeOutAnimation)
        }
    }
}
