/*
 * Maps an optional error kind to one of three fixed error layouts, each built by
 * ErrorScreenTemplate with its own image and strings. The caller's callback reaches only the
 * no-internet and common layouts, and a null or unmatched kind falls back to the common layout.
 */
package hs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.android.news.mobilehln.R

@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    onButtonTap: () -> Unit,
    errorType: ErrorType?
) {
    // Cases are matched with is because each ErrorType case is a class rather than an object. A
    // null errorType reaches else and shows the common screen.
    when (errorType) {
        is ErrorType.NoInternetError -> NoInternetErrorScreen(modifier, onButtonTap)
        is ErrorType.CommonError -> CommonErrorScreen(modifier, onButtonTap)
        is ErrorType.NoDataError -> NoDataErrorScreen(modifier, onButtonTap)
        else -> CommonErrorScreen(modifier, onButtonTap)
    }
}

@Composable
private fun CommonErrorScreen(modifier: Modifier, onButtonTap: () -> Unit) {
    ErrorScreenTemplate(
        modifier = modifier,
        imageRes = R.drawable.ic_plane,
        titleRes = R.string.error_screen_common_error_title,
        subtitleRes = R.string.error_screen_common_error_subtitle,
        buttonTextRes = R.string.error_screen_button_text,
        onButtonTap = onButtonTap
    )
}

@Composable
private fun NoDataErrorScreen(modifier: Modifier, onButtonTap: () -> Unit) {
    // Both button arguments are null here, so the template draws no button and the caller's
    // onButtonTap is not passed on.
    ErrorScreenTemplate(
        modifier = modifier,
        imageRes = R.drawable.error_no_data_image,
        titleRes = R.string.error_screen_no_data_error_title,
        subtitleRes = R.string.error_screen_no_data_error_subtitle,
        buttonTextRes = null,
        onButtonTap = null
    )
}

@Composable
private fun NoInternetErrorScreen(modifier: Modifier, onButtonTap: () -> Unit) {
    ErrorScreenTemplate(
        modifier = modifier,
        imageRes = R.drawable.error_no_internet,
        titleRes = R.string.error_screen_no_internet_connection_title,
        subtitleRes = R.string.error_screen_no_internet_connection_subtitle,
        buttonTextRes = R.string.error_screen_button_text,
        onButtonTap = onButtonTap
    )
}
