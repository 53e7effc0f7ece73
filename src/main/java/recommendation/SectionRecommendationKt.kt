/*
 * Renders a personalised recommendation section, but only when the view model reports smart
 * audience as enabled. Each time refreshKey changes, the view model is started and initialised for
 * the section. The screen then shows a consent wall until personalisation consent is funded, or
 * shows a header, a push opt-in row or the description, and the articles or a shimmer placeholder.
 * Remembered Compose state holds the opt-in checkbox and the rationale-dialog flag, and a
 * successful consent result restarts the view model. Taps are forwarded with the teaser click
 * event relabelled and given a one-based position.
 */
package recommendation

import android.Manifest
import android.app.Activity
import android.os.Build

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import articles.ArticleTapEvent
import be.pellatix.android.news.mobilehln.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.TrackingEvents
import consent.ConsentWall
import format.TeaserLayoutFormat
import app.ui.Header
import notifications.AppPermissionRatonal
import notifications.OptInRow
import notifications.areNotificationsEnabled
import app.teasers.SectionConfig
import app.compose.teaser.CompactTeaser
import theme.bodyTextStyle
import theme.headerStyle

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SectionRecommendation(
    sectionKey: String,
    title: String?,
    description: String?,
    onItemTap: (ArticleTapEvent) -> Unit,
    viewModel: SectionRecommendationViewModel = viewModel()
) {
    // When this flag is false nothing is composed at all, not even the launch effect, so the view
    // model is never started.
    if (viewModel.isSmartAudienceEnabled) {
        // Keyed on refreshKey, so the effect is cancelled and relaunched whenever the key changes,
        // running start before initialize each time.
        LaunchedEffect(viewModel.refreshKey) {
            viewModel.start()
            viewModel.initialize(sectionKey)
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older devices the
        // permission state stays null and AppPermissionRatonal receives null.
        val showNotificationDialog = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        val requestNotificationPermission = if (showNotificationDialog) {
            rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
        } else null
        val context = LocalContext.current
        // Read once when first composed; the opt-in tap checks the current state directly.
        val notificationsEnabled by remember {
            mutableStateOf(areNotificationsEnabled(context.applicationContext))
        }
        // Set when the user checks the box while notifications are off, which shows the rationale
        // dialog until it is dismissed.
        var optIn by remember {
            mutableStateOf(false)
        }
        // Becomes true only after enable has been called, so the box stays unchecked while the
        // rationale is showing instead.
        val optInBox = remember {
            mutableStateOf(false)
        }
        // Only RESULT_OK restarts the view model; a cancelled consent screen leaves the current
        // state untouched.
        val optInLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    viewModel.start()
                }
            }
        )
        // Collecting here recomposes the section on every new state emission.
        val state = viewModel.state.collectAsState().value
        // The consent check comes first, so isEnabled is ignored until consent is funded; when
        // funded but not enabled, nothing is drawn.
        if (!state.isFundedByConsent) {
            // The tap opens the consent screen limited to personalisation consent, and its result
            // reaches optInLauncher.
            ConsentWall(
                message = R.string.consent_personalisation_disclaimer_text,
                button = R.string.consent_personalisation_disclaimer_button,
                onClickAction = {
                    optInLauncher.launch(PrivacyConsentTCF2Activity.createIntent(context, onlyPersonalisationConsent = true))
                })
        } else if (state.isEnabled) {
            // The rationale is composed alongside the column, not inside it, for as long as optIn
            // is true.
            if (optIn) {
                AppPermissionRatonal(permission = requestNotificationPermission, context = context, onDismiss = {
                    optIn = false
                })
            }
            Column(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.recommendation_bg_color))
            ) {
                Header(
                    style = headerStyle(),
                    color = colorResource(id = R.color.brandColor),
                    title = title.orEmpty(),
                )
                // The opt-in row replaces the section description; the description parameter is
                // shown only when opt-in is off and it is non-null.
                if (state.isOptInEnabled) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(20.dp),
                        modifier = Modifier
                            .padding(10.dp)
                            .border(BorderStroke(1.dp, colorResource(id = R.color.dividerColor)))
                            .background(color = colorResource(id = R.color.smart_audience_optin_bg_color))
                            .padding(10.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.smart_audience_push_category_description),
                            style = TextStyle(color = colorResource(id = R.color.primaryTextColor)),
                            modifier = Modifier.weight(1f, fill = false)
                        )
                        OptInRow(
                            title = state.title.orEmpty(),
                            description = state.description.orEmpty(),
                            null,
                            isChecked = optInBox.value,
                            onCheckedChange = { _, isSelected ->
                                if (isSelected) {
                                    // The remembered value can be stale, so a false value is
                                    // rechecked live; a permission granted after the first
                                    // composition still enables at once.
                                    if (notificationsEnabled || areNotificationsEnabled(context.applicationContext)) {
                                        viewModel.enable()
                                        optInBox.value = true
                                    } else {
                                        // Notifications are off, so the rationale is shown instead
                                        // of enabling, and the checkbox stays unchecked.
                                        optIn = true
                                    }
                                } else {
                                    // Unchecking always dismisses, whatever the notification
                                    // state.
                                    viewModel.dismiss()
                                    optInBox.value = false
                                }
                            }
                        )
                    }
                } else {
                    description?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(
                                    horizontal = 10.dp,
                                    vertical = 10.dp
                                ),
                            style = bodyTextStyle().copy(fontSize = 14.sp)
                        )
                    }
                }
                // Any empty list shows the placeholder, including before the first articles
                // arrive.
                if (state.articles.isEmpty()) {
                    ShimmerPlaceHolder()
                } else {
                    RecoArticlesList(state.articles, onItemTap)
                }
            }
        }
    }
}

/**
 * Draws a divider before each article and renders it as a compact teaser. On tap, only the
 * tracking events change: the teaser click is tagged with index + 1, so the third article reports
 * position 3. Source, counting flag and article position are passed through as they are.
 */
@Composable
private fun RecoArticlesList(articles: List<ArticleItem>, onItemTap: (ArticleTapEvent) -> Unit) {
    Column {
        articles.forEachIndexed { index, article ->
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 10.dp),
                color = colorResource(id = R.color.dividerColor)
            )
            CompactTeaser(
                teaserItem = article.toTeaserItem(),
                sectionTeaserConfig = SectionConfig().copy(layoutFormat = TeaserLayoutFormat.COMPACT),
                onTap = {
                    onItemTap(it.copy(
                        source = it.source,
                        trackingEventParams = it.trackingEventParams?.tagTeaserClickPosition(position = index + 1),
                        isCounted = it.isCounted,
                        articlePosition = it.articlePosition
                    ))
                }
            )
        }
    }
}

/**
 * Draws five skeleton rows (0..4), each 115dp tall with 5dp vertical padding, leaving 105dp of
 * content height. Each block calls shimmerBrush separately, so each runs its own infinite
 * transition.
 */
@Composable
private fun ShimmerPlaceHolder() {
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        (0..4).forEach { _ ->
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 10.dp),
                color = colorResource(id = R.color.dividerColor)
            )
            Row(
                modifier = Modifier
                    .height(115.dp)
                    .padding(horizontal = 10.dp, vertical = 5.dp)
            ) {
                // With matchHeightConstraintsFirst the width is derived from the height: 105dp
                // tall gives about 140dp wide at 1.333.
                Spacer(
                    modifier = Modifier
                        .aspectRatio(1.333f, matchHeightConstraintsFirst = true)
                        .fillMaxHeight()
                        .background(
                            brush = shimmerBrush()
                        )
                )

                // The two text bars split the column height by weights 3 to 1 after the 5dp gap,
                // imitating a title and a shorter line.
                Column(
                    modifier = Modifier
                        .padding(start = 5.dp),
                    verticalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(3f)
                            .background(
                                brush = shimmerBrush()
                            )
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(
                                brush = shimmerBrush()
                            )
                    )
                }
            }
        }
    }
}

@Composable
fun shimmerBrush(showShimmer: Boolean = true, targetValue: Float = 1500f): Brush {
    return if (showShimmer) {
        // Alpha drops from 0.6 to 0.2 and back, so a lighter band sits in the middle of the
        // gradient.
        val shimmerColors = listOf(
            Color.LightGray.copy(alpha = 0.6f),
            Color.LightGray.copy(alpha = 0.2f),
            Color.LightGray.copy(alpha = 0.6f),
        )

        val transition = rememberInfiniteTransition()
        // Reverse mode makes each cycle run back from the target to 0 rather than jumping, so the
        // sweep moves back and forth smoothly.
        val translateAnimation = transition.animateFloat(
            initialValue = 0f,
            targetValue = targetValue,
            animationSpec = infiniteRepeatable(
                animation = tween(800), repeatMode = RepeatMode.Reverse
            )
        )

        Brush.linearGradient(
            colors = shimmerColors,
            start = Offset.Zero,
            end = Offset(
                x = translateAnimation.value, y = translateAnimation.value
            )
        )
    } else {
        // Both colours are transparent and both offsets are zero, so this brush paints nothing
        // visible.
        Brush.linearGradient(
            colors = listOf(
                Color.Transparent,
                Color.Transparent
            ), start = Offset.Zero, end = Offset.Zero
        )
    }
}

// Labels the teaser click event as a personal top-list click at the given position.
private fun List<TrackingEvents>.tagTeaserClickPosition(position: Int): List<TrackingEvents> {
    // Only the first teaser_click event is relabelled; if there is none, the same list instance is
    // returned unchanged.
    val teaserClickIndex = indexOfFirst { it.event == "teaser_click" }
    if (teaserClickIndex < 0) return this
    // The edit is made on a copy, so the caller's list is not modified; a null value stays null
    // because of the safe call.
    return toMutableList().apply {
        this[teaserClickIndex] = this[teaserClickIndex].copy(
            value = this[teaserClickIndex].value?.copy(
                tLabel = "teasertoplijst_personal",
                position = position
            )
        )
    }
}
