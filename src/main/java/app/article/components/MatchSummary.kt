/*
 * Renders a match summary card in Compose. MatchSummary takes the teaser's first summary from
 * MatchSummaryViewModel and keeps it in local state, which is overwritten whenever the view
 * model's state holds a summary. While that summary is ongoing, a coroutine asks the view model to
 * refresh every 30 seconds. The score string is split into home and away halves for two ScoreBox
 * calls. Team columns with a name and a logo sit on either side, and each side's goals are listed
 * below. Nothing renders when the teaser is null.
 */
package app.article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.match.MatchSummaryViewModel
import app.match.MatchTeam
import app.sports.ScoreBox
import app.sports.Timestamp
import app.theme.fontFamily
import be.pellatix.android.news.mobilehln.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zenvafen.core.model.data.GameTeaserItem
import com.zenvafen.core.model.data.Goal
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Places home goals at the left edge and away goals at the right edge with SpaceBetween. A null
 * list leaves its Column empty but still laid out, so the other side keeps its edge.
 */
@Composable
private fun renderGoalSections(
    modifier: Modifier,
    home: List<Goal>?,
    away: List<Goal>?
) {
    Row(
        modifier = modifier
            .padding(top = 15.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            home?.forEach { GoalItem(it) }
        }
        Column {
            away?.forEach { GoalItem(it) }
        }
    }
}

/**
 * Stacks the team name over its logo, centred. A null team gives an empty name, a null image URI
 * and an empty content description.
 */
@Composable
private fun TeamColumn(
    modifier: Modifier,
    team: MatchTeam?
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            team?.name ?: "",
            style = TextStyle(
                color = colorResource(R.color.score_card_text_color),
                fontSize = 20.sp,
                fontFamily = FontFamily(fontFamily()),
                textAlign = TextAlign.Center
            )
        )
        TeamLogo(
            team?.logoUrl,
            team?.fullName ?: ""
        )
    }
}

/**
 * Shows the goal time and then its scorers joined by single spaces, so scorers ["A", "B"] read "A
 * B". A missing time or scorer list becomes empty text.
 */
@Composable
private fun GoalItem(goal: Goal) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        Text(
            goal.time ?: "",
            style = TextStyle(
                color = colorResource(R.color.score_card_text_color),
                fontSize = 12.sp,
                lineHeight = 14.sp
            )
        )
        Text(
            goal.scorers?.joinToString(" ") ?: "",
            style = TextStyle(
                color = colorResource(R.color.score_card_text_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 14.sp
            )
        )
    }
}

@Composable
fun MatchSummary(
    gameTeaser: GameTeaserItem?,
    modifier: Modifier = Modifier
) {
    if (gameTeaser != null) {
        // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner. Every
        // MatchSummary under the same owner therefore shares one view model and its state.
        val viewModel: MatchSummaryViewModel = viewModel()

        // summariesFor must return at least one summary, or first() throws. It runs on every
        // recomposition, but only the first result seeds the state.
        val initialSummary = viewModel.summariesFor(gameTeaser).first()
        // remember has no key, so a later gameTeaser does not reset this state. Only the view
        // model state below replaces it.
        val summaryState = remember { mutableStateOf(initialSummary) }

        val matchState = viewModel.getState().collectAsState()

        // Runs during composition. Whenever the flow's state has summaries, its first one replaces
        // the shown summary. An empty list keeps the previous one.
        matchState.value.summaries.firstOrNull()?.let { summary ->
            summaryState.value = summary
        }

        // Polls every 30 seconds for as long as the current summary reports an ongoing match
        LaunchedEffect(summaryState.value.isOngoing) {
            // The loop condition reads isOngoing from the latest shown summary, so a refreshed
            // summary that is no longer ongoing stops the polling. The effect is keyed on
            // isOngoing, so it starts again when the shown summary becomes ongoing. It does not
            // restart when gameTeaser changes. It stops when this composable leaves composition.
            while (isActive && summaryState.value.isOngoing) {
                val current = summaryState.value
                // The refreshed data is not returned here. It arrives through getState() and
                // reaches the screen through the overwrite step above.
                viewModel.refresh(
                    current.id,
                    hashMapOf(current.id to current.refreshKey)
                )
                // The refresh comes before the wait, so a summary that becomes ongoing is
                // refreshed at once rather than after 30 seconds.
                delay(30_000)

            }
        }


        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The card is at most 400dp wide and is centred by the full-width Row around it.
            Column(
                modifier = Modifier
                    .padding(15.dp)
                    .widthIn(min = 0.dp, max = 400.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Счёт и логотипы
                val scorePair = parseScore(summaryState.value.score)

                // Both team columns have weight 1f, so they split the width left after the two
                // 50dp score boxes, the timestamp and the four 20dp gaps.
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TeamColumn(modifier = Modifier.weight(1f), team = summaryState.value.homeTeam)
                    ScoreBox(
                        modifier = Modifier.size(50.dp),
                        score = scorePair.first,
                        teamName = summaryState.value.homeTeam.shortName,

                        )
                    Timestamp(
                        text = summaryState.value.statusText,
                        isLive = summaryState.value.isLive
                    )
                    ScoreBox(
                        modifier = Modifier.size(50.dp),
                        score = scorePair.second,
                        teamName = summaryState.value.awayTeam.shortName
                    )
                    TeamColumn(modifier = Modifier.weight(1f), team = summaryState.value.awayTeam)
                }

                // Хозяева и гости голы
                renderGoalSections(
                    modifier = modifier,
                    home = summaryState.value.homeTeam.goals,
                    away = summaryState.value.awayTeam.goals,
                )
            }
        }
    }
}

/**
 * Splits on every hyphen. "2-1" gives ("2", "1"). "2-1-0" gives three parts and falls back to
 * ("-", "-"), as does a string with no hyphen. "-" alone splits into two empty strings and yields
 * ("", ""). Spaces are kept, so "2 - 1" gives ("2 ", " 1").
 */
@Composable
private fun parseScore(value: String): Pair<String, String> {
    return if (value.contains("-")) {
        val parts = value.split("-")
        if (parts.size == 2) parts[0] to parts[1] else "-" to "-"
    } else {
        "-" to "-"
    }
}

/**
 * Builds a Coil request for the logo, with a placeholder drawable shown while it loads. The image
 * is cropped to a 50dp square with 5dp rounded corners, and fullName serves as its content
 * description.
 */
@Composable
fun TeamLogo(imageUri: String?, fullName: String) {
    Box(modifier = Modifier
        .padding(top = 15.dp)
        .height(50.dp)){
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUri)
                .placeholder(R.drawable.fallback)
                .build(),
            contentDescription = fullName,
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.Crop
        )
    }
}
