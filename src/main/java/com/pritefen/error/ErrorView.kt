/*
 * A layout that shows a Compose error screen on demand. Each non-null error replaces all its
 * children with a fresh ComposeView that renders the themed screen with the given tap handler.
 */
package com.pritefen.error

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import hs.ErrorScreen
import hs.ErrorType
import ui.AppTheme

class ErrorView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    fun presentError(error: ErrorType?, onButtonTap: () -> Unit) {
        // A null error leaves the current content untouched.
        error?.let {
            removeAllViews()
            addView(
                ComposeView(context).apply {
                    // Disposes the composition only when the view tree's lifecycle is destroyed,
                    // so it survives the view being detached and reattached.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        AppTheme {
                            ErrorScreen(onButtonTap = onButtonTap, errorType = it)
                        }
                    }
                }
            )
        }
    }
}
