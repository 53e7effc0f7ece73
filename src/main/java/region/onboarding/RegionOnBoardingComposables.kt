/*
 * Keeps the onboarding toolbar's content as stored composable lambdas, so the same values can be
 * handed straight to slot parameters. The screen's Scaffold takes toolbarComposable as its top
 * bar, and that bar's TopAppBar takes titleToolbarComposable as its title.
 */
package region.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import app.theme.headlineTypeface
import be.pellatix.android.news.mobilehln.R

object RegionOnBoardingComposables {

    /**
     * Only wraps RegionOnBoardingToolbar so that it fits the Scaffold topBar slot, which expects a
     * composable lambda with no parameters.
     */
    val toolbarComposable =
        @Composable {
            RegionOnBoardingToolbar()
        }

    val titleToolbarComposable =
        @Composable {
            // The text fills the full width so that TextAlign.Center centres it across the whole
            // bar, not just within the text's own width.
            Text(
                text = stringResource(id = R.string.region_on_boarding_toolbar_title),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.regionHeaderOnBoarding),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 22.sp,
                    fontFamily = FontFamily(headlineTypeface)
                )
            )
        }
}
