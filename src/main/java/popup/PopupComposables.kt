/*
 * Shows a multi-step explanation popup, one step at a time. Popup keeps the current step index in
 * remembered state and renders PopupStepComposable for the step at that index. The step composable
 * draws a bordered rounded card with a title and close icon, a subtitle, an image, a step counter
 * and an advance button. The advance button moves to the next step while one exists, and on the
 * last step it calls the close callback instead. The close icon calls that same callback from any
 * step.
 */
package popup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilehln.R
import app.ui.AppButton
import app.ui.ButtonStyle
import fonts.fontFamilyByName
import fonts.fontWeightByName
import theme.ThemeSettings
import ui.AppIcon
import ui.AppIconSizes
import ui.AppIcons

@Composable
internal fun Popup(
    flow: PopupFlow,
    onCloseClicked: () -> Unit,
) {
    // The index starts at 0, so flow.steps must be non-empty because steps[0] is read directly. It
    // is held with remember, so it survives recomposition but is lost when Popup leaves the
    // composition.
    var stepIndex by remember {
        mutableIntStateOf(0)
    }
    PopupStepComposable(
        step = flow.steps[stepIndex],
        index = stepIndex,
        count = flow.steps.size,
        onNextClicked = {
            if (flow.steps.getOrNull(stepIndex + 1) != null) {
                // With three steps, clicks at index 0 and 1 advance to 1 and 2. At index 2,
                // getOrNull(3) is null, so the click closes the popup instead.
                stepIndex++
            } else {
                onCloseClicked()
            }
        },
        onCloseClicked = onCloseClicked
    )
}

@Composable
private fun PopupStepComposable(
    step: PopupStep,
    index: Int,
    count: Int,
    onCloseClicked: () -> Unit,
    onNextClicked: () -> Unit,
) {
    // The border is 2dp when the theme asks for thick borders and 1dp otherwise.
    val borderWidth = (if (ThemeSettings.usesThickBorders()) 2f else 1f).dp
    val shape = RoundedCornerShape(8.dp)
    // Modifier order matters here. The first padding is a margin outside the card, the background
    // and border share one shape, and the second padding sits inside the border. widthIn caps only
    // the content, so content is at most 400dp, the card at most 432dp and the whole popup at most
    // 464dp.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .background(colorResource(R.color.popupBackgroundColor), shape)
            .border(BorderStroke(borderWidth, colorResource(R.color.popupBorderColor)), shape)
            .padding(16.dp)
            .widthIn(max = 400.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title whatever width the close icon leaves, so a long title
            // wraps instead of pushing the icon out of the row.
            Text(
                text = stringResource(step.title),
                modifier = Modifier
                    .padding(end = 4.dp)
                    .weight(1f),
                style = TextStyle(
                    color = colorResource(R.color.popupTextColor),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyByName("Flama Semicondensed"),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                ),
            )
            // Tapping the close icon dismisses the popup at once and skips any remaining steps.
            AppIcon(
                modifier = Modifier.clickable { onCloseClicked() },
                icon = AppIcons.Close,
                size = AppIconSizes.Medium,
                tint = colorResource(R.color.popupTextColor),
            )
        }
        Spacer(Modifier.height(10.dp))
        Text(
            text = stringResource(step.subTitle),
            style = TextStyle(
                color = colorResource(R.color.popupTextColor),
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
            ),
        )
        Spacer(Modifier.height(10.dp))
        // FillWidth scales the image to the card width and lets its height follow the aspect
        // ratio. The null description marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(step.image),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Spacer(Modifier.height(10.dp))
        // align(End) places the counter and button on the right edge of the card.
        Row(
            modifier = Modifier.align(Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // index is zero-based, so it is shifted by one. For example, index 1 of 3 passes 2 and
            // 3 to the popup_steps format string.
            Text(
                text = stringResource(R.string.popup_steps, index + 1, count),
                style = TextStyle(
                    color = colorResource(R.color.popupTextStepsColor),
                    fontSize = 14.sp,
                    fontWeight = fontWeightByName("Normal"),
                    fontFamily = fontFamilyByName("Roboto"),
                    textAlign = TextAlign.Start,
                    lineHeight = 17.sp,
                ),
            )
            Spacer(Modifier.width(10.dp))
            // Each step supplies its own button label. The click only forwards to onNextClicked,
            // which decides between advancing and closing.
            AppButton(
                text = stringResource(step.buttonText),
                style = ButtonStyle.Primary,
                onClick = { onNextClicked() },
            )
        }
    }
}
