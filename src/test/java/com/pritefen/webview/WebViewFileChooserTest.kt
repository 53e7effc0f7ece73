/*
 * Checks that a file input in a web view made by WebViewFactory reaches MainActivity's image
 * picker, and that the picked image comes back to the page's callback.
 */
package com.pritefen.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import com.pritefen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewFileChooserTest {

    /**
     * Asks to open one image file; the assertion below expects ACTION_PICK, not the GET_CONTENT
     * intent that createIntent returns.
     */
    private val params = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }

    @Test
    fun aPagesFileInputGetsTheImagePickedThroughMainActivity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val webView = WebViewFactory.getWebView(activity) {}
        var answer: Array<Uri>? = null
        // The callback stores what the chrome client hands back, and answer stays null until it is
        // called.
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, { answer = it }, params)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        val image = Uri.parse("content://media/external/images/media/7")
        // Returns RESULT_OK with the image as its data, which must reach the callback as a
        // one-element array.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image))
        assertEquals(listOf(image), answer?.toList())
    }
}
