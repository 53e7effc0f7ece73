/*
 * Draws a padded box with the advertorial background colour that holds a disclaimer whose text and
 * style depend on the theme. With the UAM theme, the name is ignored and the UAM text gets a URL
 * from dynamic config. With another theme and the name "Acme", the default text includes "Acme". A
 * null or blank name falls back to the short text.
 */
package article.advertorial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article.components.AdvertorialTheme
import app.ui.DisclaimerStyle
import app.ui.DisclaimerText
import be.pellatix.android.news.mobilehln.R
import com.pritefen.dynamicconfig.DynamicConfigUtils

@Composable
internal fun AdvertorialDisclaimer(advertorialName: String?, theme: AdvertorialTheme, onLinkClick: ((String) -> Unit)?) {
    Box(
        modifier = Modifier
            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
            .background(color = colorResource(id = R.color.advertorial_background_color)),
    ) {
        // The config lookup runs only for the UAM theme, and an empty string is used when no value
        // is set.
        val uamDisclaimerUrl =
            if (theme == AdvertorialTheme.UAM) DynamicConfigUtils.getConfigValue(arrayOf("UAM_DISCLAIMER_URL"), "") else ""
        val disclaimerText = when {
            theme == AdvertorialTheme.UAM -> stringResource(id = R.string.uam_disclaimer_description, uamDisclaimerUrl)
            !advertorialName.isNullOrBlank() -> stringResource(id = R.string.article_detail_advertorial_disclaimer_default, advertorialName)
            else -> stringResource(id = R.string.article_detail_advertorial_disclaimer_short)
        }
        DisclaimerText(
            text = disclaimerText,
            style = when (theme) {
                // The style follows the theme in the same way as the text, so a UAM disclaimer is
                // always shown in UAM style.
                AdvertorialTheme.UAM -> DisclaimerStyle.UAM
                else -> DisclaimerStyle.DEFAULT
            },
            onLinkClick = onLinkClick
        )
    }
}
