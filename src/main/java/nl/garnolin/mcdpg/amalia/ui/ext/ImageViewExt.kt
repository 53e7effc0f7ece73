/*
 * Loads drawable resources or URLs into an ImageView through Glide, optionally blurred, and clears
 * a view's load; each loader swallows any exception thrown while starting its request.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Blur strength goes to BlurTransformation, and both blurred loaders default to a radius of 8 and
 * a sampling of 5.
 */
internal fun ImageView.loadBlurredDrawable(
    @DrawableRes drawableRes: Int,
    radius: Int = 8,
    sampling: Int = 5,
) = try {
    Glide.with(this)
        .load(drawableRes)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling)))
        .into(this)
    // Makes the try branch Unit, matching the empty catch, so the function's inferred return type
    // is Unit.
    Unit
} catch (ignored: Exception) {
}

internal fun ImageView.loadBlurredUrl(
    url: String,
    radius: Int = 8,
    sampling: Int = 5,
) = try {
    Glide.with(this)
        .load(url)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling)))
        .into(this)
    Unit
} catch (ignored: Exception) {
}

internal fun ImageView.clear() {
    // Cancels this view's pending Glide load.
    Glide.with(this).clear(this)
}

@SuppressLint("CheckResult")
internal fun ImageView.loadDrawable(@DrawableRes drawableRes: Int) = try {
    Glide.with(this)
        .load(drawableRes)
        .into(this)
    Unit
} catch (ignored: Exception) {
}

@SuppressLint("CheckResult")
internal fun ImageView.loadUrl(url: String) = try {
    Glide.with(this)
        .load(url)
        .into(this)
    Unit
} catch (ignored: Exception) {
}
