/*
 * Shows a login screen that hosts a caller-supplied WebView under a top app bar. The close icon
 * reports a LoginCanceled failure to PipOidc before finishing the activity, so the result is
 * delivered before the screen goes away. Appearance picks the logo drawable and icon tint, and a
 * colour resource sets the bar colour.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.webkit.WebView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * colorRes must be a colour resource id, resolved with colorResource on each composition. Only
 * Appearance.DARK selects the dark logo and white tint; every other value gets the light logo and
 * black icon.
 */
@Composable
fun WebViewFallbackLogin(activity: AppCompatActivity, webView: WebView, appearance: Appearance, @ColorRes colorRes: Int) {
    // Only the top inset of the content padding is passed on, so the WebView starts below the bar
    // and gets no side or bottom inset.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    val logoRes = if (appearance == Appearance.DARK) R.drawable.dpg_media_account_logo_dark else R.drawable.dpg_media_account_logo
                    Image(
                        painter = painterResource(id = logoRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 4.dp, end = 32.dp, bottom = 4.dp)
                            .fillMaxHeight()
                    )
                },
                navigationIcon = {
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = "Close",
                        modifier = Modifier.padding(start = 8.dp).clickable(
                            onClick = {
                                PipOidc.onCustomTabLoginResult(LoginResult.Failure.LoginCanceled())
                                activity.finish()
                            }
                        ),
                        tint = if (appearance == Appearance.DARK) Color.White else Color.Black
                    )
                },
                backgroundColor = colorResource(id = colorRes),
                elevation = 2.dp,
            )
        },
    ) { padding ->
        WebViewFlow(webView = webView, paddingTop = padding.calculateTopPadding())
    }
}

@Composable
private fun WebViewFlow(webView: WebView, paddingTop: Dp) {
    // The factory returns the existing WebView rather than creating one, so the page and its state
    // stay with the caller; an Android view can have only one parent, so it must not already be
    // attached elsewhere.
    AndroidView(
        factory = { webView },
        modifier = Modifier
            .padding(top = paddingTop)
            .fillMaxHeight(),
    )
}
