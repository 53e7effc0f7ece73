/*
 * Builds a brand-coloured Material3 top app bar and a screen wrapper that puts it above any
 * content. BrandScreenWithToolbar passes its title and optional back callback to
 * BrandPrimaryTopAppBar as the Scaffold's top bar. It then insets the content by the Scaffold
 * padding so the content starts below the bar.
 */
package app.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.getPrimaryToolbarBackgroundColor
import app.theme.toolbarTitleFont
import be.pellatix.android.news.mobilehln.R

/**
 * Titles are kept to one line and cut with an ellipsis. They use the toolbar title font at 22 sp,
 * with line height equal to the font size.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrandPrimaryTopAppBar(title: String, onNavigateUp: (() -> Unit)?) {
    // The container and scrolled-container colours both come from
    // getPrimaryToolbarBackgroundColor, so the bar keeps one colour when content scrolls under it.
    // The navigation, title and action content colours share a single resource.
    TopAppBar(
        title = {
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontSize = 22.sp,
                    fontFamily = FontFamily(toolbarTitleFont()),
                    lineHeight = 22.sp
                )
            )
        },
        navigationIcon = {
            onNavigateUp?.let {
                // The back button exists only when onNavigateUp is non-null, otherwise the
                // navigation slot stays empty. Its content description comes from a string
                // resource.
                IconButton(onClick = onNavigateUp) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(id = R.string.toolbar_back_button_content_description)
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            navigationIconContentColor = colorResource(id = R.color.primaryTextColorOnBrandColor),
            titleContentColor = colorResource(id = R.color.primaryTextColorOnBrandColor),
            actionIconContentColor = colorResource(id = R.color.primaryTextColorOnBrandColor),
            containerColor = getPrimaryToolbarBackgroundColor(MaterialTheme.colors),
            scrolledContainerColor = getPrimaryToolbarBackgroundColor(MaterialTheme.colors),
        )
    )
}

/**
 * By default onNavigateUp is null, so screens get no back arrow unless a callback is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrandScreenWithToolbar(
    title: String,
    onNavigateUp: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Scaffold(
        topBar = {
            BrandPrimaryTopAppBar(title = title, onNavigateUp = onNavigateUp)
        },
        content = { padding ->
            Box(modifier = Modifier.padding(padding), contentAlignment = Alignment.TopStart) {
                // No values are passed to be provided, so this call just runs content inside the
                // padded box.
                CompositionLocalProvider(content = content)
            }
        }
    )
}
