/*
 * Handles a page's file-input request by opening the device gallery for images from the app's
 * current MainActivity. The page's result callback is handed to that activity, so the picked image
 * can be delivered back under REQUEST_SELECT_IMAGE_FROM_WEBVIEW.
 */
package com.pritefen.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import com.pritefen.MainActivity
import com.pritefen.MainApplication

class FreemiumWebChromeClient(val context: Context) : WebChromeClient() {
    companion object {
        const val REQUEST_SELECT_IMAGE_FROM_WEBVIEW = 12103
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // The base implementation's return value is ignored; only this method's own return counts.
        super.onShowFileChooser(webView, filePathCallback, fileChooserParams)

        val mainActivity = (context.applicationContext as? MainApplication)?.currentActivity() as? MainActivity
        // Returning false tells the WebView that no chooser was shown.
        if (mainActivity == null) return false
        val galleryIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")

        // The activity now holds the callback the WebView waits on. Request code 12103 marks the
        // activity result that belongs to it.
        mainActivity?.setFileChooserCallback(filePathCallback)
        mainActivity?.let {
            ActivityCompat.startActivityForResult(
                it,
                galleryIntent,
                REQUEST_SELECT_IMAGE_FROM_WEBVIEW,
                Bundle.EMPTY
            )
        }

        // Returning true commits to invoking filePathCallback later. Until that happens, the
        // WebView does not start another chooser.
        return true
    }

}
