/*
 * Holds toolbar content for a region picker, a centered white title from a string resource and a
 * white back-arrow icon, both stored as composable function values.
 */
package vq

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilehln.R
import app.theme.titleFont

/**
 * As an object, each lambda is created once and shared by all callers.
 */
object RegionPickerToolbarComposables {

    /**
     * The text needs fillMaxWidth to look centered, because TextAlign only places text within the
     * text's own width.
     */
    val titleComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.region_select_region),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 22.sp,
                fontFamily = FontFamily(titleFont())
            )
        )
    }

    /**
     * No click handling is attached here, and the description is a fixed literal rather than a
     * resource.
     */
    val backButtonComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "report_news_back_button",
            tint = Color.White
        )
    }
}
