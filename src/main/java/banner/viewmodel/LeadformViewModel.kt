/*
 * Shows a multi-page lead form in a modal bottom sheet, but only while the shared LeadformState
 * reports a form in progress. The page displayed comes from the content callback, keyed by the
 * state's current page index. Dismissing the sheet resets both the form state and the field
 * validator, then sends a CANCEL action to the event listener. The listener's onPageShown fires
 * the first time each page index is laid out, tracked in a map that is remembered for as long as
 * this composable stays in composition.
 */
package banner.viewmodel

import android.os.Build
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.leadform.LeadformState
import banner.events.LeadformAction
import banner.events.LeadformEventListener
import banner.validation.FieldValidator
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * ModalBottomSheet and its sheet state are experimental Material3 API, so the opt-in is required.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class LeadformViewModel(
    private val nativeAdModel: NativeAdModel.Leadform,
    private var leadformState: LeadformState,
    private val leadformEventListener: LeadformEventListener,
    private val fieldValidator: FieldValidator,
    private val testTag: String,
    private val content: (Int) -> Pair<ComposableViewModel, NativeAdModel>
) : ComposableViewModel() {
    /**
     * Only the view-model half of the pair returned by content is rendered; the NativeAdModel half
     * is ignored here.
     */
    @Composable
    private fun BottomSheetContent(index: Int, modifier: Modifier) = content(index).first.ComposedView(
        modifier = modifier
    )

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Skipping the partially expanded state makes the sheet open straight to full height, with
        // no half-height stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Reading through property delegation means a change of page index recomposes the sheet
        // with the new page.
        val pageIndex by remember { leadformState.pageIndex }
        val inProgress by remember { leadformState.inProgress }
        val onPreviewShown = remember { mutableStateMapOf<Int, Boolean>() }
        // The early return comes after the remember calls, so the shown-pages map is kept while
        // the sheet is hidden.
        if (!inProgress) return
        val backgroundColor = composeColor(nativeAdModel.backgroundColor)
        // On dismissal, the state and validator are cleared first, then the listener receives
        // CANCEL with an empty string as its first argument.
        ModalBottomSheet(
            onDismissRequest = {
                leadformState.reset()
                fieldValidator.reset()
                leadformEventListener.onEvent("", LeadformAction.CANCEL)
            },
            modifier = Modifier
                .padding(
                    nativeAdModel.margin.left.dp,
                    nativeAdModel.margin.top.dp,
                    nativeAdModel.margin.right.dp,
                    nativeAdModel.margin.bottom.dp
                )
                .testTag(testTag),
            sheetState = sheetState,
            containerColor = backgroundColor,
            content = {
                BoxWithConstraints(
                    modifier = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        // Above Android Q, the system navigation-bar insets keep the content clear
                        // of the bar.
                        Modifier.navigationBarsPadding()
                    } else {
                        // On Q and below, a fixed 48dp bottom padding is used in place of inset
                        // handling.
                        Modifier.padding(bottom = 48.dp)
                    }
                ) {
                    // Filling the sheet and scrolling vertically keeps long pages fully reachable
                    // inside the bounded sheet.
                    BottomSheetContent(
                        index = pageIndex,
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .onGloballyPositioned { _ ->
                                // Report each page only the first time it is laid out
                                if (onPreviewShown[pageIndex] != true) {
                                    // Marking the page before notifying means later layout passes,
                                    // such as those caused by scrolling or resizing, skip the
                                    // call; for example, visiting pages 0, 1 and then 0 again
                                    // gives two calls.
                                    onPreviewShown[pageIndex] = true
                                    // Nothing is passed to the listener, so it cannot tell from
                                    // this call which page index was shown.
                                    leadformEventListener.onPageShown()
                                }
                            }
                    )
                }
            }
        )
    }

}
