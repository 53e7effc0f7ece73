/*
 * Draws one queue row with cropped, rounded 72dp artwork loaded asynchronously from the item's
 * image URL. Next to the artwork is a column holding the title and, for premium items only, an
 * icon below it. The caller supplies the icon resource and both colors. The row background is the
 * background color at 20% alpha, while the title uses the foreground color unchanged. The row only
 * renders the metadata; it holds no state and handles no clicks.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import coil.compose.AsyncImage
import androidx.compose.ui.draw.clip


import androidx.compose.ui.text.font.FontWeight

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

import androidx.compose.ui.text.style.TextOverflow

import androidx.compose.ui.layout.ContentScale

import androidx.compose.ui.Alignment

/**
 * The text column has weight 1f, so it gets whatever width remains after the 10dp padding on each
 * side, the 72dp image and the 10dp spacer. Long titles therefore wrap and are cut with an
 * ellipsis after two lines instead of widening the row. The artwork passes a null content
 * description, so accessibility services treat it as decorative. The premium icon instead carries
 * a localized description from provideString. premiumIconRes must be a resource that
 * painterResource can load.
 */
@Composable
internal fun CurrentAudioQueueItem(
    item: MCDPGArticleAudioMetadata,
    premiumIconRes: Int,
    backgroundColor: Color,
    foregroundColor: Color
) {

    // Get queue item colors

    val customColor = backgroundColor.copy(alpha = 0.2f)

    // Create and show queue item

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(customColor)
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Show image

        AsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.Crop
        )

        // Horizontal space between image and text

        Spacer(modifier = Modifier.width(10.dp))

        // Create text

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // Show title

            Text(
                text = item.title,
                color = foregroundColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 23.4.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // Show premium markup (if required)

            if (item.isPremium) {

                // Vertical space between text

                Spacer(modifier = Modifier.height(3.dp))

                // Show premium markup

                Image(
                    painter = painterResource(premiumIconRes),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Premium)
                )
            }
        }
    }
}

/**
 * With a black background the row shows black at 20% alpha. The transparent foreground makes the
 * title text draw invisibly in this preview.
 */
@Preview
@Composable
fun PreviewCurrentAudioQueueItem() {

    // Show current audio item

    CurrentAudioQueueItem(
        item = CurrentAudioMockData.currentItem,
        premiumIconRes = R.drawable.mcdpg_ic_premium_game,
        backgroundColor = Color.Black,
        foregroundColor = Color.Transparent
    )
}
