/*
 * Draws a poll card in Jetpack Compose that shows either a voting form or the results, depending
 * on the UI state. showPoll gets a PollViewModel for the poll, collects its state and hands that
 * state to renderPoll together with callbacks that forward to the ViewModel. renderPoll draws a
 * header and the question, then branches on uiState.isVoting to renderVotingScreen or
 * renderVoteResults. Neither branch changes state itself; selecting an option, voting and
 * switching between the two views all go back through the callbacks.
 */
package poll

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.button.AppButton
import app.button.ButtonState
import app.button.ButtonType
import app.theme.buttonStyle
import com.dallania.module.network.model.Option
import com.dallania.module.network.model.Poll
import com.pritefen.db.AppDatabase
import kotlin.math.tan
import be.pellatix.android.news.mobilehln.R

// Right edge slants inward by 20 degrees from top to bottom.
private val trapezoidShape = GenericShape { size, _ ->
    val h = size.height
    // The path runs from the bottom-left corner up to the top-left, across the top, down to the
    // slanted bottom-right corner and back along the bottom, so only the right edge is angled.
    val w = size.width

    // k is how far the right edge moves inward over the full height. For a height of 40 px it is
    // 40 × tan(20°) ≈ 14.6 px, so the bottom edge ends at w − 14.6.
    val k = (h * tan(20 * (Math.PI / 180))).toFloat()
    moveTo(0f, h)
    lineTo(0f, 0f)
    lineTo(w, 0f)
    lineTo(w - k, h)
    // (k, h) lies on the bottom edge, and the fill closes the path back to (0, h), so this point
    // does not change the shape's outline.
    lineTo(k, h)
}

private val defaultPoll = Poll(
    "",
    "Wie wint de Champions Legue?",
    "",
    true,
    92929,
    listOf(
        Option("Manchester City", "5", 123,36),
        Option("Bayer Munich", "4", 222,34),
        Option("Real Madrid", "3", 333,24),
        Option("Chelsea", "2", 2,12),
        Option("AC Milan", "1", 2,1))
)

/**
 * Gets or creates the ViewModel for this poll and renders its current state.
 */
@Composable
fun showPoll(initialPoll: Poll) {

    val db:AppDatabase = AppDatabase.getInstance(LocalContext.current)
    val pollDao = db.pollDao()
    val pollRepository = PollRepository(pollDao)
    // Keying by initialPoll.id gives each poll its own ViewModel instance. The factory runs only
    // when no instance exists yet for that key, so on later recompositions the initialPoll and
    // repository built here are not used and the ViewModel keeps its existing state.
    val viewModel =  viewModel<PollViewModel>(key = initialPoll.id, factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            return PollViewModel(initialPoll, pollRepository) as T
        }
    })
    // collectAsState with no initial value reads a StateFlow, and each new emission recomposes the
    // card.
    val uiState by viewModel.state.collectAsState()

    renderPoll(
        uiState = uiState,
        onItemSelected = { viewModel.onItemSelected(it) },
        vote =  { viewModel.vote() } ,
        showScreen =    { viewModel.showScreen(it) },
    )
}

/**
 * Holds no state of its own: it draws only from uiState and reports user actions through the three
 * callbacks.
 */
@Composable
fun renderPoll(uiState : PollUiState,
               onItemSelected: (String) -> Unit,
               vote: () -> Unit,
               showScreen: (PollDestination) -> Unit){

    // Lets the user select and copy the text shown inside the card.
    SelectionContainer {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .border(BorderStroke(1.dp, Color.LightGray))
                .background(colorResource(R.color.primaryBackgroundColor)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            renderHeader()
            // The question text is centred inside a full-width box, so the background band spans
            // the whole card even when the text is short.
            Box(modifier = Modifier.fillMaxWidth().background(colorResource(R.color.vote_background_color))) {
                Text(
                    uiState.poll.question.toString(),
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 20.dp).align(Alignment.Center),
                    style = buttonStyle.copy(fontSize = 21.sp)
                )
            }

            // isVoting alone decides which view is shown. showScreen is the way to request a
            // switch between them.
            if (uiState.isVoting) {
                renderVotingScreen(uiState,onItemSelected,vote,showScreen)
            }
            else{
                renderVoteResults(uiState,showScreen)
            }
        }
    }
}

/**
 * A brand-coloured bar with the icon in a darker trapezoid on the left and the label to its right.
 */
@Composable
private fun renderHeader(){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(colorResource(R.color.brandColor)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping happens before the background is drawn, so the darker colour fills only the
        // trapezoid.
        Box(
            modifier = Modifier
                .clip(trapezoidShape)
                .background(colorResource(R.color.brandDarkColor))
                .padding(horizontal = 5.dp)
                ) {
            Icon(painterResource(R.drawable.poll_header), "poll_header", modifier = Modifier.padding(10.dp), tint = Color.White)
            }
        Text("poll".uppercase(), modifier = Modifier.padding(horizontal = 10.dp), style = buttonStyle.copy(color = Color.White, fontSize = 21.sp))
    }
}

/**
 * Lists every option with its percentage and a bar, then the total vote count.
 */
@Composable
private fun renderVoteResults(uiState: PollUiState, showScreen: (PollDestination) -> Unit){
    Box {
        Column {
            for (option in uiState.poll.options) {
                Column(
                    modifier = Modifier
                        .background(colorResource(R.color.vote_background_color))
                        .heightIn(min = 50.dp)
                        .padding(bottom = 10.dp)
                ) {
                    Text(
                        "${option.name} (${option.percentage}%)",
                        modifier = Modifier.padding(horizontal = 10.dp).padding(bottom = 5.dp),
                        style = TextStyle(fontSize = 17.sp, color = colorResource(R.color.primaryTextColor))
                    )
                    // The progress value is a fraction: a percentage of 36 gives 0.36, and a null
                    // percentage gives an empty bar.
                    LinearProgressIndicator(
                        progress = { (option.percentage?.toFloat() ?: 0f) / 100 },
                        modifier = Modifier.height(10.dp).fillMaxWidth().padding(horizontal = 10.dp),
                        color = colorResource(R.color.tertiaryColor),
                        trackColor = Color.LightGray
                    )
                    Spacer(modifier = Modifier.heightIn(min = 5.dp))
                }
            }
            Divider(modifier = Modifier.fillMaxWidth(), color = Color.LightGray)
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = 10.dp)) {
                Text(
                    "${uiState.poll.totalVotes} ${stringResource(R.string.votes)}",
                    modifier = Modifier.padding(vertical = 10.dp).align(Alignment.CenterStart),
                    style = TextStyle(fontSize = 17.sp, color = colorResource(R.color.primaryTextColor))
                )
                // The button to go to the voting form is offered only while the user has not
                // voted.
                if (!uiState.hasVoted){
                    AppButton(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        text = stringResource(R.string.vote_also),
                        type = ButtonType.Secondary,
                        onClick = { showScreen(PollDestination.VOTE_SCREEN) }
                    )
                }
            }
        }
    }
}

/**
 * Shows one radio row per option, plus buttons to view the results and to submit the chosen
 * option.
 */
@Composable
private fun renderVotingScreen(uiState: PollUiState, onItemSelected: (String) -> Unit, vote: () -> Unit, showScreen: (PollDestination) -> Unit){
    Box {
        Column {
            uiState.poll.options.forEachIndexed { _, option ->
                val isSelected = option.id == uiState.selectedOptionId
                // selectable makes the whole row a click target, and the RadioButton below calls
                // the same callback, so tapping either one selects the option.
                Row(
                    Modifier
                        .background(colorResource(R.color.vote_background_color))
                        .heightIn(min = 50.dp)
                        .fillMaxWidth()
                        .selectable(selected = isSelected, onClick = { onItemSelected(option.id) })
                        .padding(vertical = 5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selection is decided by comparing ids with selectedOptionId, so any options
                    // that share an id are shown as selected together.
                    RadioButton(
                        selected = isSelected,
                        onClick = { onItemSelected(option.id)},
                        colors = RadioButtonDefaults.colors(selectedColor = colorResource(R.color.tertiaryColor))
                    )
                    Text(
                        text = option.name.toString(),
                        style = TextStyle(fontSize = 17.sp, color = colorResource(R.color.primaryTextColor))
                    )
                }
            }
            Divider(modifier = Modifier.fillMaxWidth(), color = Color.LightGray)
            // The results button sits at the start and the vote button at the end of the same 60
            // dp bar.
            Box(modifier = Modifier.fillMaxWidth().height(60.dp)) {
                AppButton(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = stringResource(R.string.vote_show_results),
                    type = ButtonType.Tertiary,
                    onClick = { showScreen(PollDestination.RESULT_VIEW) }
                )
                // Both conditions must hold: with no option chosen, or with isActive false or
                // null, the vote button is given the Disabled state.
                val canVote = uiState.selectedOptionId != null && uiState.poll.isActive == true
                // onClick always forwards to vote(); whether clicks are ignored in the Disabled
                // state depends on AppButton.
                AppButton(
                    modifier = Modifier.align(Alignment.CenterEnd).padding(vertical = 5.dp).padding(end = 5.dp),
                    text = stringResource(R.string.vote),
                    type = ButtonType.Primary,
                    state = if (canVote) ButtonState.Default else ButtonState.Disabled,
                    onClick = { vote() }
                )
            }
        }
    }
}
