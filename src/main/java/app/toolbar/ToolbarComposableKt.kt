/*
 * Draws a 56dp top app bar split into three zones: left action icons, a centre showing a brand
 * logo, a region heading or a plain title, and right-side search and profile buttons.
 * ToolbarComposable chooses the background colour and an optional background image, then hands
 * every flag and callback to ToolbarContent, which decides what each zone shows. All click
 * callbacks are nullable and are invoked only when present. The profile button's logged-out icon
 * and its width both follow the login button type read from FeatureFlags.
 */
package app.toolbar

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.config.FeatureFlags
import app.login.LoginButtonType
import app.login.loginButtonType
import app.theme.localNewsSecondaryTextStyle
import app.theme.localNewsTitleTextStyle
import app.theme.primaryToolbarBackgroundColor
import app.theme.regionToolbarBackgroundColor
import be.pellatix.android.news.mobilehln.R
import coil.compose.AsyncImage

@Composable
fun ToolbarComposable(
    region: String?,
    title: String?,
    loggedIn: Boolean,
    showFenraNex: Boolean,
    showBackButton: Boolean = false,
    showBrand4040Button: Boolean = false,
    backgroundColor: String? = null,
    logoUrl: String? = null,
    backgroundImageUrl: String? = null,
    onSectionsClick: (() -> Unit)? = null,
    onRegionClick: (() -> Unit)? = null,
    onProfileClick: (() -> Unit)? = null,
    onBrand4040Click: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onSearchClick: (() -> Unit)? = null,
) {
    // The brand logo is shown when a logo url is given or the sections menu is visible
    val showBrandLogo = if (logoUrl != null) true else showFenraNex
    // An explicit colour wins over the region colour. Any '#' is stripped and one is prepended, so
    // "ff0000" and "#ff0000" both become "#ff0000". Color.parseColor throws
    // IllegalArgumentException on a string it cannot parse.
    val toolbarBackgroundColor = when {
        backgroundColor != null -> ComposeColor(Color.parseColor("#" + backgroundColor.replace("#", "")))
        region != null -> MaterialTheme.colors.regionToolbarBackgroundColor
        else -> MaterialTheme.colors.primaryToolbarBackgroundColor
    }
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        backgroundColor = toolbarBackgroundColor,
        contentPadding = PaddingValues(0.dp)
    ) {
        // Box stacks its children in order, so the image drawn first sits behind ToolbarContent.
        Box(modifier = Modifier.fillMaxSize()) {
            if (backgroundImageUrl != null) {
                // FillBounds stretches the image to the bar's full size without keeping its aspect
                // ratio.
                AsyncImage(
                    model = backgroundImageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
            // Arguments are positional, so their order must match ToolbarContent's parameter list,
            // where onBack comes before onProfileClick, unlike in this function's own signature.
            ToolbarContent(
                region,
                title,
                loggedIn,
                showFenraNex,
                logoUrl,
                showBrandLogo,
                showBrand4040Button,
                showBackButton,
                onSectionsClick,
                onRegionClick,
                onBack,
                onProfileClick,
                onBrand4040Click,
                onSearchClick
            )
        }
    }
}


@Composable
private fun ToolbarContent(
    region: String?,
    title: String?,
    loggedIn: Boolean,
    showFenraNex: Boolean,
    logoUrl: String?,
    showBrandLogo: Boolean,
    showBrand4040Button: Boolean,
    showBackButton: Boolean,
    onSectionsClick: (() -> Unit)?,
    onRegionClick: (() -> Unit)?,
    onBack: (() -> Unit)?,
    onProfileClick: (() -> Unit)?,
    onBrand4040Click: (() -> Unit)?,
    onSearchClick: (() -> Unit)?,
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both side rows take weight 1f. The centre takes 0.5f when a logo shows, which gives it
        // 0.5/2.5 = 20% of the width, and 2f otherwise, which gives it 2/4 = 50%.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showBackButton) {
                // A clickable Image is used here rather than an IconButton, so the tap target is
                // only the 24dp icon.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_back_black_24dp),
                    contentDescription = stringResource(id = R.string.toolbar_back_button_content_description),
                    modifier = Modifier
                        .requiredSize(24.dp)
                        .clickable { onBack?.invoke() },
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.primaryTitleColor))
                )
            }
            if (showFenraNex) {
                FenraNexButton(
                    onClick = { onSectionsClick?.invoke() }
                )
            }
            if (showBrand4040Button) {
                Brand4040Button(
                    onClick = { onBrand4040Click?.invoke() }
                )
            }
        }
        Box(
            modifier = Modifier.weight(if (showBrandLogo) 0.5f else 2f),
            contentAlignment = Alignment.Center
        ) {
            // The first matching branch wins: logo, then region, then plain title. If none
            // applies, the centre stays empty.
            when {
                showBrandLogo -> BrandLogo(logoUrl)
                // The title is passed in as the city, which changes both the text layout and
                // whether a tap does anything.
                region != null -> RegionTitleButton(region, title, onRegionClick)
                title != null -> Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = localNewsTitleTextStyle
                )
            }
        }
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Search appears only together with the sections button.
            if (showFenraNex) {
                SearchButton(onClick = { onSearchClick?.invoke() })
            }
            // The profile button is always shown, whatever the other flags are.
            ProfileMenuButton(
                isLoggedIn = loggedIn,
                onClick = { onProfileClick?.invoke() }
            )
        }
    }
}

/**
 * An icon button that opens the sections menu through the callback passed in from ToolbarContent.
 */
@Composable
private fun FenraNexButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(R.drawable.icon_header_22),
            contentDescription = stringResource(id = R.string.hln_logo)
        )
    }
}

@Composable
private fun Brand4040Button(
    onClick: () -> Unit
) {
    // Padding comes before clickable, so the 8dp start gap does not respond to taps.
    Box(
        modifier = Modifier
            .padding(start = 8.dp)
            .clickable { onClick() }
    ) {
        Image(
            painter = painterResource(R.drawable.icon_header_4040),
            contentDescription = stringResource(id = R.string.report_news_title)
        )
    }

}

/**
 * The parameter named title carries the logo url. A non-null value is loaded remotely, and null
 * falls back to the bundled header_logo drawable.
 */
@Composable
private fun BrandLogo(
    title: String?
) {
    if (title != null) {
        AsyncImage(
            model = title,
            contentDescription = stringResource(R.string.brand_logo_description)
        )
    } else {
        Image(
            painter = painterResource(R.drawable.header_logo),
            contentDescription = stringResource(R.string.brand_logo_description)
        )
    }
}

@Composable
private fun RegionTitle(text: String) {
    Text(
        text = text,
        style = localNewsTitleTextStyle,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * The chevron is a visual hint that tapping the region heading leads to a region change.
 */
@Composable
private fun RegionSubtitle(
    text: String,
    showChevron: Boolean
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = localNewsSecondaryTextStyle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (showChevron) {
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_regio),
                contentDescription = null,
                modifier = Modifier.padding(top = 2.dp)
            )
        }
    }
}

@Composable
private fun RegionTitleButton(
    regionTitle: String?,
    city: String?,
    onClick: (() -> Unit)?,
) {
    // Nothing is drawn when regionTitle is null. ToolbarContent already checks region before
    // calling, so this guard matters only for other callers.
    if (regionTitle != null) {
        Column(
            modifier = Modifier.fillMaxSize()
                .clickable {
                    // Only a region without a city can be changed
                    if (city == null) {
                        onClick?.invoke()
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With region "R" and city "C", the heading reads C over R with no chevron, and taps
            // are ignored. With no city, it reads R over the region_change text with a chevron,
            // and taps call onClick.
            val city1 = city ?: regionTitle
            val regionTitle1 = if (city != null) regionTitle else stringResource(id = R.string.region_change)
            RegionTitle(city1)
            RegionSubtitle(regionTitle1, showChevron = city == null)
        }
    }
}

@Composable
private fun ProfileMenuButton(
    isLoggedIn: Boolean,
    onClick: () -> Unit,
) {
    // loggedOutIcon is consulted only for a logged-out user.
    val icon = painterResource(if (isLoggedIn) R.drawable.ic_account_logged_in else loggedOutIcon())
    // The width follows the login button type while the height stays fixed at 48dp, so a
    // text-style button gets a wider hit area.
    val buttonWidth = profileButtonWidth()
    IconButton(
        onClick = onClick,
        modifier = Modifier.requiredSize(buttonWidth, 48.dp)
    ) {
        Image(
            painter = icon,
            contentDescription = stringResource(id = R.string.settings)
        )
    }
}

/**
 * An icon-only search button. Its null contentDescription leaves it without a spoken label.
 */
@Composable
private fun SearchButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(R.drawable.icon_search_title),
            contentDescription = null
        )
    }
}

/**
 * As an expression, this when must cover every LoginButtonType value to compile. Both icon
 * variants share the same logged-out drawable.
 */
private fun loggedOutIcon(): Int = when (FeatureFlags.loginButtonType()) {
    LoginButtonType.ICON, LoginButtonType.ICON_TOOLTIP -> R.drawable.ic_account_logged_out
    LoginButtonType.TEXT -> R.drawable.login_button
}

/**
 * TEXT doubles the 48dp width used by both icon variants, and that width feeds requiredSize in
 * ProfileMenuButton.
 */
private fun profileButtonWidth(): Dp = when (FeatureFlags.loginButtonType()) {
    LoginButtonType.ICON -> 48.dp
    LoginButtonType.ICON_TOOLTIP -> 48.dp
    LoginButtonType.TEXT -> 96.dp
}
