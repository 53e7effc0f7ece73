/*
 * Renders a dossier block in three stacked parts: a header for the main article, the dossier's
 * articles, and a read-more button. The header shows a live video carousel or a full-width compact
 * teaser with an optional colored title label. Up to maxVisibleArticles compact teasers follow,
 * each with a divider. All sizes come from the screen width minus margins. Article taps go to
 * onItemTap, and the button hands dossierId to onOpenDossierTap.
 */
package app.teasers.dossier

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilehln.R
import com.dallania.module.network.model.DossierTeaser
import app.compose.teaser.CompactTeaser
import formatting.format
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.video.player.model.MCDPGVideoPlaybackOptions
import app.teasers.ArticleTapEvent
import app.theme.LabelStyle
import app.ui.ButtonStyle
import app.ui.Header
import app.ui.ReadMoreButton
import app.teasers.SectionConfig
import teaser.CompactItem
import teaser.LayoutFormat
import video.VideoCarousel

@Composable
fun DossierTeaserCompose(
    dossierItem: DossierTeaser,
    onItemTap: (ArticleTapEvent) -> Unit,
    onOpenDossierTap: (dossierId: String) -> Unit,
    sectionConfig: SectionConfig,
    embedViewPool: MCDPGEmbedViewPool
) {
    // Usable width is the screen width minus the margin on both sides, e.g. a 400dp screen with a
    // 16dp margin gives 368dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp - dimensionResource(id = R.dimen.margin_width) * 2
    // Gives a 16:9 height for that width, e.g. 368 / 16 * 9 = 207dp, which is used as the header's
    // minimum height.
    val imageHeight = screenWidth / 16 * 9
    // For 368dp this is about 276.7dp; it caps the header height and fixes the height of the
    // compact main item.
    val textHeight = screenWidth / 1.33f
    // resolved through the format-args overload, so the resource text is run through String.format
    val a11yLabelMain = stringResource(R.string.accessibility_section, *emptyArray<Any>())
    // Regional sections use the region color without a dark variant; all others use the brand
    // color.
    val labelColor = colorResource(
        id = if (sectionConfig.isRegional) R.color.regionPrimaryColor_noDark else R.color.brandColor
    )

    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.dossier_background_color))
            .semantics {
                // The whole column carries one content description, set from the string resolved
                // above.
                contentDescription = a11yLabelMain
            }
    ) {
        // header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = imageHeight, max = textHeight)
                .padding(bottom = 5.dp)
        ) {
            val item = dossierItem.mainArticle
            if (item.isLiveVideoTeaser()) {
                // If a live video teaser has no production id, nothing is drawn and the header
                // stays an empty padded box of at least imageHeight.
                item.liveVideoData?.videoProductionId?.let { videoProductionId ->
                    VideoCarousel(
                        videoProductionId = videoProductionId,
                        playbackOptions = MCDPGVideoPlaybackOptions(false, false),
                        embedViewPool = embedViewPool
                    )
                }
            } else {
                // The copied config forces an image gradient and the UNO layout for this item
                // only; the sectionConfig passed to the other teasers is left as given.
                CompactItem(
                    item,
                    onItemTap,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(textHeight)
                        .align(Alignment.Center),
                    sectionConfig = sectionConfig.copy(
                        forceImageGradient = true,
                        teaserLayoutFormat = LayoutFormat.UNO
                    )
                )
                // Any value other than true gives the wider 0.9 fraction, so paid articles get a
                // narrower label, 75% of the width.
                val labelWidthFraction = when (dossierItem.mainArticle.paidContent) {
                    true -> 0.75f
                    else -> 0.9f
                }

                // show colored label
                dossierItem.title.format().takeUnless { it.isBlank() }?.let { label ->
                    Box(modifier = Modifier.fillMaxWidth(labelWidthFraction)) {
                        // The label is declared after CompactItem inside the same Box, so it is
                        // drawn on top of it; a blank formatted title shows no label.
                        Header(
                            textStyle = LabelStyle,
                            color = labelColor,
                            title = label
                        )
                    }
                }
            }
        }

        // articles
        if (dossierItem.articles.isNotEmpty()) {
            // take returns every article when the list is shorter than maxVisibleArticles, and it
            // throws if that value is negative.
            dossierItem.articles.take(dossierItem.maxVisibleArticles)
                .forEach { article ->
                    CompactTeaser(
                        article.toTeaserItem(),
                        onItemTap,
                        sectionConfig = sectionConfig.copy(
                            teaserLayoutFormat = LayoutFormat.COMPACT
                        ),
                        showPlayPauseButtonsVideo = true
                    )
                    // A divider follows every shown article, including the last one.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 10.dp),
                        color = colorResource(id = R.color.dossierDividerColor)
                    )
                }
        }

        // The button appears only when articles were cut off, e.g. 5 articles with a maximum of 3
        // shows 3 teasers plus the button.
        if (dossierItem.articles.size > dossierItem.maxVisibleArticles) {
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                // The click passes only the dossier's id; opening the full dossier is left to the
                // caller.
                ReadMoreButton(
                    text = stringResource(id = R.string.dossier_read_more),
                    style = ButtonStyle.Secondary,
                    isEnabled = true,
                    fillWidth = true,
                    onClick = { onOpenDossierTap(dossierItem.dossierId) },
                )
            }
        }
    }
}
