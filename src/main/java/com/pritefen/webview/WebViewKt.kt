/*
 * Wraps an HTML fragment in a full page with a background colour and sizing CSS, then loads it
 * with a base URL. The CSS removes body margins, hides overflow and keeps media, iframes and text
 * blocks within the page width.
 */
@file:JvmName("WebViewKt")

package com.pritefen.webview

import android.webkit.WebView
import theme.ThemeSettings

fun WebView.loadHtml(
    html: String,
    backgroundColor: String? = if (ThemeSettings.isDark) "#000000" else "#FFFFFF",
    baseUrl: String?,
) {
    val document =
        """                
            <!DOCTYPE html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no" />
            <style type="text/css">
                :root {
                    background-color: ${backgroundColor ?: "#FFFFFF"};
                }
                body {
                    margin: 0;
                    height: 100%;
                    overflow: hidden
                }
                img, video {
                    max-width: 100%;
                    max-height: 100%;
                }
                iframe {
                    width: 100%;
                    max-width: 100% !important;
                    min-width: unset !important;
                }
                div, p, span, a {
                    max-width: 100%;
                    max-height: 100%;
                }
            </style>
             </head>
            <html>
                <body>
                    $html
                </body>
            </html>
            """
    // A null mime type makes the WebView treat the data as text/html. The base URL resolves
    // relative links and sets the page origin, and a null base URL means about:blank.
    loadDataWithBaseURL(
        baseUrl,
        document,
        null,
        null,
        null
    )
}
