/*
 * Defines the fixed step sequences the popup can show. Each subclass of the sealed class hands its
 * ordered step list to the base, and Popup walks that list from the first step.
 */
package popup

import be.pellatix.android.news.mobilehln.R

sealed class PopupFlow(
    val steps: List<PopupStep>,
) {

    /**
     * Builds three steps, each pairing page-numbered title, subtitle, drawable and button-text
     * resources.
     */
    class NewSearch : PopupFlow(
        steps = listOf(
            PopupStep(
                R.string.popup_new_search_page_1_title, R.string.popup_new_search_page_1_subtitle, R.drawable.explanation_options_1, R.string.popup_new_search_page_1_button_text
            ), PopupStep(
                R.string.popup_new_search_page_2_title, R.string.popup_new_search_page_2_subtitle, R.drawable.explanation_options_2, R.string.popup_new_search_page_2_button_text
            ), PopupStep(
                R.string.popup_new_search_page_3_title, R.string.popup_new_search_page_3_subtitle, R.drawable.explanation_options_3, R.string.popup_new_search_page_3_button_text
            )
        )
    )

}
