/*
 * Reusable composable lambdas for a lazy collections list: an inset card box, a fixed vertical gap
 * and a back-arrow icon. Kept as vals in an object, each access returns the same lambda instance
 * for item slots or navigation icons.
 */
package app.collections.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilehln.R

object CollectionsListComposables {

    /**
     * Padding before background stays outside the colored inset and padding after it is inside.
     * With no children, the box is 32dp tall from the 16dp top and bottom padding.
     */
    val itemContentLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(colorResource(R.color.collections_inset_bg_color))
                .padding(16.dp)
        ) {
        }
    }

    val spacerLambda: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(32.dp))
        }

    /**
     * A null contentDescription marks the icon as decorative, and Color.Unspecified keeps the
     * drawable's own colors.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back_black_24dp),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }

}
