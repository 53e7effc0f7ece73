/*
 * Draws a horizontal bar of playback action buttons for the current audio screen, one for each
 * entry in the given actions list. Only the speed and queue actions are drawn; any other kind is
 * skipped. Each button is a clickable column that dims while a different action is selected, and
 * shows a small dot underneath when its action is in the active list. A preview renders the bar
 * with mock actions in light and dark modes, marking the first action as active.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun CurrentAudioActionBar(
  speed: String,
  onSpeedClick: () -> Unit,
  onQueueClick: () -> Unit,
  actions: List<CurrentAudioAction>,
  selectedAction: CurrentAudioAction?,
  activeActions: List<CurrentAudioAction>,
  backgroundColor: Color,
  foregroundColor: Color,
  modifier: Modifier = Modifier
) {
  // The background is the given color at 20% alpha inside a 5dp rounded shape. SpaceBetween
  // spreads the drawn buttons across the full width, so two buttons sit at opposite ends.
  Row(
      modifier = modifier.fillMaxWidth().background(backgroundColor.copy(alpha = 0.2f),
          RoundedCornerShape(5.dp)), horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically) {
    actions.forEach { it ->
      val isActive = activeActions.contains(it)
      // A null selection enables every button. Otherwise only the button equal to selectedAction
      // stays at full opacity, and the rest drop to 0.3 alpha. Inside Button, this flag changes
      // only the opacity; the click handler stays attached.
      val isEnabled = (selectedAction == null) || (it == selectedAction)
      // Actions other than the two handled here emit nothing, so they take no space in the row.
      when (it) {
        CurrentAudioAction.ChangeSpeed -> {
          // The accessibility text comes from a different string key than the visible label, so
          // screen readers get their own wording for the same speed value.
          val contentDescription =
            provideString(StringKey.Common.ContentDescription.Speed(speed = speed))
          Button(isActive = isActive, isEnabled = isEnabled, foregroundColor = foregroundColor,
              onClick = onSpeedClick) {
            Text(text = provideString(StringKey.Media.Audio.Current.Speed(speed = speed)),
                modifier = Modifier.semantics { this.contentDescription = contentDescription },
                color = foregroundColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
          }
        }

        CurrentAudioAction.ShowQueue -> {
          Button(isActive = isActive, isEnabled = isEnabled, foregroundColor = foregroundColor,
              onClick = onQueueClick) {
            Image(painter = painterResource(id = R.drawable.mcdpg_current_audio_action_queue),
                contentDescription = provideString(StringKey.Common.ContentDescription.OpenQueue))
          }
        }

        else -> {
          // No Op
        }
      }
    }
  }
}

@Composable
@Preview("Light", showBackground = true)
@Preview("Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
fun PreviewCurrentAudioActionBar() {
  val backgroundColor = Color.Black
  val foregroundColor = Color.White
  val actions = CurrentAudioMockData.actions
  // The bar is given the mock actions with no selection, so every button is drawn fully opaque,
  // and only the first mock action shows its dot.
  CurrentAudioActionBar(speed = "1", onSpeedClick = {}, onQueueClick = {}, actions = actions,
      selectedAction = null, activeActions = listOf(CurrentAudioMockData.actions.first()),
      backgroundColor = backgroundColor, foregroundColor = foregroundColor)
}

@Composable
private fun Button(
  isActive: Boolean,
  isEnabled: Boolean,
  foregroundColor: Color,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit
) {
  val contentAlpha = when (isEnabled) {
    true -> 1f
    false -> 0.3f
  }
  // The clickable modifier is applied before padding, so the touch area includes the padded space.
  // The alpha also covers the indicator dot, which therefore dims together with the content.
  Column(
      modifier = modifier.defaultMinSize(minWidth = 54.dp).clickable { onClick() }
          .alpha(alpha = contentAlpha).padding(top = 15.dp, bottom = 5.dp)
          .padding(horizontal = 12.dp),
      horizontalAlignment = Alignment.CenterHorizontally) {
    content()
    Spacer(modifier = Modifier.height(5.dp))
    // An inactive dot is drawn at 0 alpha rather than removed. It keeps its 5dp slot in the
    // layout, so active and inactive buttons have equal height and their content does not shift.
    val activeAlpha = when (isActive) {
      true -> 1f
      false -> 0f
    }
    // The dot uses the foreground color, so it matches the label or icon it sits under.
    Box(
        modifier = Modifier.size(5.dp).background(color = foregroundColor.copy(alpha = activeAlpha),
            shape = CircleShape))
    Spacer(modifier = Modifier.height(5.dp))
  }
}
