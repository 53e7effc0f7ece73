package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import org.koin.androidx.compose.koinViewModel

/**
 * A composable that displays a web view
 *
 * @param sessionId the unique id for this game session
 * @param url the URL to display in the WebView
 * @param onCreate callback for when the webview is initially created
 * @param onUpdate callback for when the webview is done updating
 * @param modifier the modifier to apply to the WebView
 * @param viewModel the viewModel
 */
@Composable
fun SimpleStateWebView(
    sessionId: String,
    url: String,
    onCreate: (WebView) -> Unit,
    onUpdate: (WebView) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SimpleStateWebViewViewModel = koinViewModel(
        key = sessionId,
        scope = AmaliaKoinScopeProvider.get()
    ),
) {
    // Runs again only when url changes; the view model also skips a URL it has already loaded.
    LaunchedEffect(url) {
        viewModel.loadUrl(url)
    }

    BoxWithConstraints(modifier = modifier, propagateMinConstraints = false) {
        AndroidView(
            factory = { context ->
                val webView = viewModel.getWebView() ?: WebView(context).apply {
                    viewModel.setWebView(this)
                    clipToOutline = true
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    // On an axis where the constraint is fixed (min equals max), the WebView fills
                    // the parent; otherwise it wraps its content.
                    layoutParams = ViewGroup.LayoutParams(
                        getLayoutParam(constraints.hasFixedWidth),
                        getLayoutParam(constraints.hasFixedHeight)
                    )
                    onCreate(this)
                }

                webView
            },
            update = { webView ->
                viewModel.setWebView(webView)
                viewModel.loadUrl(url)

                onUpdate(webView)
            }
        )
    }
}

private fun getLayoutParam(isFixedSize: Boolean) = when (isFixedSize) {
    true -> ViewGroup.LayoutParams.MATCH_PARENT
    false -> ViewGroup.LayoutParams.WRAP_CONTENT
}
