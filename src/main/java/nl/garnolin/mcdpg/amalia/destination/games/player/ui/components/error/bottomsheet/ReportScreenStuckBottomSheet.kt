/*
 * Shows a modal bottom sheet that asks the player to report a stuck screen and passes the chosen
 * option to the caller. The caller sets visibility through showDialog, and a launched effect moves
 * the sheet state to match. Picking an option hides the sheet first and only then calls onReport,
 * while dismissing the sheet reports No(false).
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportScreenStuckBottomSheet(
  showDialog: Boolean,
  onReport: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit
) {
  // Setting skipPartiallyExpanded to false lets the sheet rest half open as well as fully
  // expanded.
  val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
  val scope = rememberCoroutineScope()

  // onReport runs in invokeOnCompletion, so it waits until the hide animation ends or is
  // cancelled.
  fun onClick(option: GamesDestinationPlayerViewModel.ReportScreenStuckOption) {
    // 1 - trigger close
    // 2 - trigger report action
    scope
      .launch { bottomSheetState.hide() }
      .invokeOnCompletion { onReport(option) }
  }

  val bottomSheet = LocalGameDestinationPlayerTheme.current.bottomSheet

  if (showDialog) {
    ModalBottomSheet(
      onDismissRequest = { onReport(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(false)) },
      sheetState = bottomSheetState,
      shape = RoundedCornerShape(10.dp),
      containerColor = bottomSheet.background,
      dragHandle = null
    ) {
      ReportScreenStuckBottomSheetContent(
        ::onClick,
        Modifier
          .padding(top = 10.dp)
          .padding(horizontal = 10.dp)
          .navigationBarsPadding()
      )
    }
  }

  // The effect is keyed on showDialog, so each change cancels any running animation and starts
  // show or hide again.
  LaunchedEffect(showDialog) {
    if (showDialog) {
      bottomSheetState.show()
    } else {
      bottomSheetState.hide()
    }
  }
}
