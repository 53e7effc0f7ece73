/*
 * Shows a cover image in a portrait box and overlays an optional collection badge and an optional
 * title at its bottom. The image loads asynchronously and shows a bundled teaser drawable until it
 * loads or if it fails. A column with a gradient background holds the overlays. When both the
 * collection name and the title are null, the column has no content.
 */
package app.article.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilehln.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import design.AppIcon
import design.BadgeSize
import design.BadgeStyle
import design.IconSize
import modifiers.gradientBackground
import typography.fontFamilyResource
import typography.fontWeightResource

@Composable
fun CoverPhoto(
  imageUrl: String,
  collectionName: String? = null,
  title: String? = null
) {
  // Aspect ratio is width over height, so a 300dp-wide box is 400dp tall.
  Box(modifier = Modifier
    .aspectRatio(0.75f)) {
    // Crop scaling fills the whole box and trims the image edges whenever the image's ratio
    // differs from 3:4.
    AsyncImage(
      model = ImageRequest.Builder(LocalContext.current)
        .data(imageUrl)
        .placeholder(R.drawable.teaser_fallback)
        .error(R.drawable.teaser_fallback)
        .fallback(R.drawable.teaser_fallback)
        .decoderFactory(bd.r_2.b_2())
        .build(),
      contentDescription = collectionName,
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop
    )
    // Declared after the image, so it draws on top of it. Bottom arrangement stacks the badge
    // above the title against the bottom edge.
    Column (
      modifier = Modifier.align(Alignment.BottomCenter)
        .gradientBackground(colorResource(
          id = R.color.collections_cover_photo_gradient_color), 0f),
      verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {
      // Only a null name hides the badge. An empty name still shows it, with the icon and no text.
      if(collectionName != null) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp),
          verticalAlignment = Alignment.CenterVertically,
          modifier = Modifier
            .background(color = colorResource(
              id = BadgeStyle.Default.backgroundColor))
            .padding(horizontal = 6.dp)
            .height(25.dp) ) {
          AppIcon(
            painter = painterResource(id = R.drawable.icon_collections),
            size = IconSize.Default,
            color = Color.Transparent
          )
          // Line height equals the font size, and overflow is cut to one ellipsized line, so the
          // text stays within the 25dp badge row.
          Text(text = collectionName.uppercase(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(color = colorResource(id = BadgeStyle.Default.textColor),
              fontFamily = fontFamilyResource(BadgeStyle.Default.fontFamily),
              fontWeight = fontWeightResource(BadgeStyle.Default.fontWeight),
              fontSize = BadgeSize.Default.fontSize,
              lineHeight = BadgeSize.Default.fontSize * 1f)
          )
        }
      }

      // Placed after the badge, so the title sits below it at the very bottom.
      title?.let {
        ArticleTitle(
          title,
          ArticleTitleVariant.Collections
        )
      }
    }
  }
}
