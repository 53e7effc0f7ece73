/*
 * Lays out the region onboarding page: a Scaffold with the shared toolbar on top, over a
 * scrolling, centred column of a map image, a prompt of at most two lines and a full-width button.
 * The button is the only interaction, and tapping it calls onSelectRegionTap from the caller.
 * Apart from the scroll position, the screen keeps no state. RegionOnBoardingToolbar builds the
 * bar itself and takes its title from RegionOnBoardingComposables.
 */
package region.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppButton
import app.ui.ButtonStyle as AppButtonStyle
import app.theme.headlineTypeface
import be.pellatix.android.news.mobilehln.R

/**
 * The caller decides what choosing a region does, because the lambda goes to the button unchanged.
 */
@Composable
fun RegionOnBoardingScreen(onSelectRegionTap: () -> Unit) {
    // innerPadding is the space taken by the top bar, and it is applied before verticalScroll so
    // that the scrolling area starts below the toolbar. Scrolling matters because the map alone
    // takes half the screen height. For example, on a 640 dp tall screen the image gets 320 dp,
    // and 30 dp gaps separate the three children. On short screens the text and button can
    // therefore fall below the fold.
    Scaffold(topBar = RegionOnBoardingComposables.toolbarComposable) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Map Image
            Image(
                painter = painterResource(R.drawable.ic_map_be),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalConfiguration.current.screenHeightDp.dp / 2)
                    .padding(horizontal = dimensionResource(id = R.dimen.country_outline_horizontal_padding)),
                contentScale = ContentScale.Fit,
                contentDescription = "ic_country_outline",
            )

            // Text Title
            Text(
                text = stringResource(id = R.string.region_on_boarding_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                color = colorResource(id = R.color.primaryTextColor),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = TextStyle(
                    fontSize = 22.sp,
                    fontFamily = FontFamily(headlineTypeface),
                    lineHeight = 24.sp
                )
            )

            // Region Button
            AppButton(
                modifier = Modifier
                    .testTag("ChooseRegionButton")
                    .padding(horizontal = 30.dp),
                text = stringResource(id = R.string.region_select_region),
                onClick = onSelectRegionTap,
                style = AppButtonStyle.Primary,
                fullWidth = true
            )

        }
    }
}


/**
 * The bar has its elevation set to 0 dp, so it draws no shadow under the toolbar.
 */
@Composable
fun RegionOnBoardingToolbar() {
    // The title is passed as the stored lambda rather than built inline, and the background uses
    // primaryBackgroundColor.
    TopAppBar(
        title = RegionOnBoardingComposables.titleToolbarComposable,
        backgroundColor = colorResource(id = R.color.primaryBackgroundColor),
        elevation = 0.dp
    )
}
