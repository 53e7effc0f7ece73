// Stand-in for balloon-compose (com.github.skydoves:balloon-compose), which no repository serves
// here: shows the balloon content in a Compose Popup beside the anchor content.
package com.skydoves.balloon.compose

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Popup
import com.skydoves.balloon.Balloon as ViewBalloon

/**
 * Each show call only records an alignment, and the content then appears in a Compose Popup
 * aligned within the anchor Box; unlike balloon-compose, only the builder's background colour is
 * applied, and onComposedBalloon gets the host view, not the balloon's.
 */
interface BalloonWindow {
    fun showAlignTop()
    fun showAlignBottom()
    fun showAlignStart()
    fun showAlignEnd()
    fun dismiss()
}

@Composable
fun rememberBalloonBuilder(block: ViewBalloon.Builder.() -> Unit): ViewBalloon.Builder {
    val context = LocalContext.current
    return remember { ViewBalloon.Builder(context).apply(block) }
}

fun ViewBalloon.Builder.setBackgroundColor(color: Color): ViewBalloon.Builder = setBackgroundColor(color.toArgb())

@Composable
fun Balloon(
    builder: ViewBalloon.Builder,
    onComposedBalloon: (View) -> Unit = {},
    onBalloonWindowInitialized: (BalloonWindow) -> Unit = {},
    balloonContent: @Composable () -> Unit,
    content: @Composable (BalloonWindow) -> Unit,
) {
    var shownAt: Alignment? by remember { mutableStateOf(null) }
    val window = remember {
        object : BalloonWindow {
            override fun showAlignTop() { shownAt = Alignment.TopCenter }
            override fun showAlignBottom() { shownAt = Alignment.BottomCenter }
            override fun showAlignStart() { shownAt = Alignment.CenterStart }
            override fun showAlignEnd() { shownAt = Alignment.CenterEnd }
            override fun dismiss() { shownAt = null }
        }
    }
    val view = LocalView.current
    LaunchedEffect(window) {
        onBalloonWindowInitialized(window)
        onComposedBalloon(view)
    }
    Box {
        content(window)
        shownAt?.let { alignment ->
            Popup(alignment = alignment) {
                Box(Modifier.background(Color(builder.backgroundColor))) { balloonContent() }
            }
        }
    }
}
