/*
 * Draws an article's author block as one left-aligned column: an optional bio heading and bio
 * text, then an optional round portrait, then the author's name and title. The value of data.type
 * decides two things. It sets whether the bio section can appear, and it sets how large the
 * portrait is. The theme sets the one text colour that every label uses. A missing author or
 * missing author fields never fail the layout. Each one either drops its section or shows as empty
 * text.
 */
package app.article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilehln.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dallania.module.network.model.AuthorInfo

@Composable
fun AuthorInfo(data: AuthorInfo, theme: ArticleTheme) {
    // All four Text elements share this colour. Only the Collections theme forces white, and every
    // other theme uses the primary text colour resource.
    val textColor = if (theme == ArticleTheme.Collections) Color.White else colorResource(id = R.color.primaryTextColor)
    // This is an exact, case-sensitive match. Any other type gives the compact layout, with no bio
    // section and the 92dp portrait.
    val bioStyle = data.type == "extended"
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bio is copied to a local so that the null check below lets it be passed as a
        // non-null String. The section needs both the "extended" type and a non-null bio.
        val bio = data.author?.bio
        if (bioStyle && bio != null) {
            // The heading falls back to the localized string resource when bioTitle is null.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = data.author?.bioTitle ?: stringResource(id = R.string.collections_about_author),
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                lineHeight = 27.sp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = bio,
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 27.sp,
            )
            // This 32dp gap separates the bio from the portrait, or from the name if there is no
            // image.
            Spacer(modifier = Modifier.height(32.dp))
        }

        // A null image URL skips both the portrait and its 16dp spacer. An "extended" author gets
        // a 192dp portrait and others get 92dp. The Crop scale inside the circular clip makes
        // non-square images fill the circle.
        data.author?.image?.let { imageUrl ->
            val size = if (bioStyle) 192.dp else 92.dp
            // The same fallback drawable is shown while loading, on load error, and when the
            // request data is null.
            AsyncImage(
                model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .placeholder(R.drawable.fallback)
                        .error(R.drawable.fallback)
                        .fallback(R.drawable.fallback)
                        .decoderFactory(bd.r_2.b_2())
                        .build(),
                contentDescription = null,
                modifier =
                    Modifier.size(size)
                        .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The name and title are always emitted, as empty strings if the author or the field is
        // null, so the block keeps its final two lines.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = data.author?.name ?: "",
            color = textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
        )
        // This short 4dp gap visually pairs the title with the name above it.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = data.author?.title ?: "",
            color = textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
        )
    }
}
