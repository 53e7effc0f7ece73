/*
 * Shows a full-screen, black, swipeable gallery of images passed in the fragment arguments. The
 * argument list is turned into Image values once per view, and the start index is clamped to that
 * list. A Compose pager shows each image with its caption, under a bar that holds a page counter
 * and a close button.
 */
package com.pritefen.article.imagegallery

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import be.pellatix.android.news.mobilehln.R
import coil.compose.AsyncImage
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * The image gallery (destination image_gallery_viewer) that JavaScript opens through NavigationModule.showImageGallery:
 * the "images" argument (each a map with "url" and "caption", or a URL) page by page, starting at the "index"th; the
 * close button, like hideImageGallery, goes back.
 */
class ImageGalleryFragment : Fragment() {

    /**
     * Bundles without a "url" and entries of any other type are dropped. For example, a url-less
     * Bundle, a String and a number give one Image with no caption. A missing or non-list argument
     * gives an empty list.
     */
    private fun images(): List<Image> = (arguments?.getSerializable("images") as? List<*>).orEmpty().mapNotNull { item ->
        when (item) {
            is Bundle -> item.getString("url")?.let { Image(it, item.getString("caption")) }
            is String -> Image(item)
            else -> null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle ends, so leaving the
            // gallery frees it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setBackgroundColor(Color.BLACK)
            // Read once per view creation, outside setContent, so recomposition reuses the same
            // list.
            val images = images()
            // Any Number is accepted and truncated by toInt, so 2.0 from JavaScript becomes page
            // 2; a missing or non-number index gives 0.
            @Suppress("DEPRECATION")
            val index = (arguments?.get("index") as? Number)?.toInt() ?: 0
            setContent {
                // The start page is clamped into the list. With 5 images, an index of 7 starts at
                // page 4 and -1 starts at page 0. With no images, the range is 0..0 and the pager
                // has no pages.
                val pager = rememberPagerState(initialPage = index.coerceIn(0, maxOf(images.size - 1, 0))) { images.size }
                Column(Modifier.fillMaxSize().background(ComposeColor.Black)) {
                    Box(Modifier.fillMaxWidth()) {
                        // currentPage is zero-based, so the third of five images reads "3 / 5".
                        Text("${pager.currentPage + 1} / ${images.size}", Modifier.align(Alignment.CenterStart).padding(16.dp), color = ComposeColor.White)
                        TextButton(onClick = { findNavController().navigateUp() }, Modifier.align(Alignment.CenterEnd)) {
                            Text(stringResource(R.string.close), color = ComposeColor.White)
                        }
                    }
                    // The pager takes the height left under the top bar.
                    HorizontalPager(pager, Modifier.weight(1f)) { page ->
                        Column(Modifier.fillMaxSize()) {
                            // The caption doubles as the image's content description, and the
                            // image takes whatever height the caption text leaves.
                            AsyncImage(images[page].url, images[page].caption, Modifier.fillMaxWidth().weight(1f))
                            images[page].caption?.let { Text(it, Modifier.padding(16.dp), color = ComposeColor.White) }
                        }
                    }
                }
            }
        }
}
