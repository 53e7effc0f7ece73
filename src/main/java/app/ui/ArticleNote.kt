/*
 * Draws a note header: a colored bar with intro and advertiser text, content that depends on the
 * variant, and an info icon that opens a description panel below the bar. Two remembered flags
 * drive the layout. showPopup is toggled by the info icon and cleared by the close icon, and
 * decides whether the panel is composed. isTextTruncated starts false and is set from the
 * advertiser's text layout, which moves the advertiser from beside the intro to a line of its own.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import design.ArticleNoteDimens
import design.R
import font.fontFamilyResource
import font.fontWeightResource

/**
 * Icon is drawn only for ImageVariant and link only for LinkVariant, so a null value, or either
 * value under the other variant, just leaves that element out.
 */
@Composable
fun ArticleNote(
    variant: NoteVariant,
    intro: String,
    advertiser: String,
    link: String?,
    note: String,
    icon: Int?,
) {
    // Remembered so the open or closed panel survives recomposition.
    var showPopup by remember { mutableStateOf(false) }

    Box {
        Column {
            Row(
                modifier = Modifier
                    .background(colorResource(variant.backgroundColor))
                    .padding(
                        horizontal = ArticleNoteDimens.headerPaddingHorizontal,
                        vertical = ArticleNoteDimens.headerPaddingVertical
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // For ImageVariant the spacer after the logo is added even when icon is null, so
                // the text then starts after an empty gap.
                if (variant == NoteVariant.ImageVariant) {
                    icon?.let { iconRes ->
                        NoteLogo(LogoShape.Circle, LogoSize.Small, iconRes)
                    }
                    Spacer(modifier = Modifier.width(ArticleNoteDimens.itemSpacing))
                }

                // Weight 1 gives this column only the width left after the trailing link, spacers
                // and info icon, which limits the advertiser's width and lets its ellipsis be
                // detected.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // The flag starts false and is only ever set to true here, so once the
                    // advertiser has moved below, it stays there while this state is kept, even if
                    // later text would fit.
                    var isTextTruncated by remember { mutableStateOf(false) }
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The intro has no line limit and comes first in the row, so it takes its
                        // width first and may wrap, while the advertiser gets what is left.
                        Text(
                            text = intro,
                            style = TextStyle(
                                fontFamily = fontFamilyResource(ArticleNoteDimens.introFontFamily),
                                fontSize = ArticleNoteDimens.introFontSize,
                                lineHeight = ArticleNoteDimens.introFontSize * ArticleNoteDimens.introLineHeight,
                                fontWeight = fontWeightResource(ArticleNoteDimens.introFontWeight),
                                color = colorResource(R.color.articleNoteHeaderSourceIntroTextColor),
                            )
                        )
                        Spacer(modifier = Modifier.width(ArticleNoteDimens.introSpacing))
                        // Once the advertiser no longer fits beside the intro, it moves to its own line below.
                        key(isTextTruncated) {
                            if (!isTextTruncated) {
                                Text(
                                    text = advertiser,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    onTextLayout = { textLayoutResult ->
                                        if (textLayoutResult.isLineEllipsized(0)) {
                                            isTextTruncated = true
                                        }
                                    },
                                    style = TextStyle(
                                        fontFamily = fontFamilyResource(variant.titleFontFamily),
                                        fontSize = ArticleNoteDimens.titleFontSize,
                                        lineHeight = ArticleNoteDimens.titleFontSize * ArticleNoteDimens.titleLineHeight,
                                        fontWeight = fontWeightResource(variant.titleFontWeight),
                                        color = colorResource(R.color.articleNoteHeaderSourceTitleTextColor),
                                    )
                                )
                            }
                        }
                    }
                    key(isTextTruncated) {
                        // Under the intro row the advertiser gets the column's full width, and is
                        // still kept to one line with an ellipsis if even that is too narrow.
                        if (isTextTruncated) {
                            Row {
                                Text(
                                    text = advertiser,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = TextStyle(
                                        fontFamily = fontFamilyResource(variant.titleFontFamily),
                                        fontSize = ArticleNoteDimens.titleFontSize,
                                        lineHeight = ArticleNoteDimens.titleFontSize * ArticleNoteDimens.titleLineHeight,
                                        fontWeight = fontWeightResource(variant.titleFontWeight),
                                        color = colorResource(R.color.articleNoteHeaderSourceTitleTextColor),
                                    )
                                )
                            }
                        }
                    }
                }

                // Added in both variants, so without a link the info icon sits two spacers away
                // from the text column.
                Spacer(modifier = Modifier.width(ArticleNoteDimens.itemSpacing))

                if (variant == NoteVariant.LinkVariant) {
                    // Limited to one line and measured before the weighted column, so a long link
                    // keeps its width and narrows the text column.
                    link?.let { linkText ->
                        Text(
                            text = linkText,
                            maxLines = 1,
                            style = TextStyle(
                                fontFamily = fontFamilyResource(ArticleNoteDimens.linkFontFamily),
                                fontSize = ArticleNoteDimens.linkFontSize,
                                lineHeight = ArticleNoteDimens.linkFontSize * ArticleNoteDimens.linkLineHeight,
                                fontWeight = fontWeightResource(ArticleNoteDimens.linkFontWeight),
                                color = colorResource(R.color.articleNoteHeaderLinkTitleTextColor),
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.width(ArticleNoteDimens.introSpacing))

                NoteIcon(
                    Modifier.clickable {
                        // Toggling means a second tap on the info icon also closes the panel.
                        showPopup = !showPopup
                    },
                    NoteIconType.Info,
                    NoteIconSize.Small,
                    tint = colorResource(R.color.articleNoteHeaderLinkIconColor),
                )
            }

            // The panel is composed in the same Column under the header bar, so opening it makes
            // the note taller rather than drawing over the bar.
            if (showPopup) {
                Row(
                    modifier = Modifier
                        .background(colorResource(R.color.articleNotePopupColorBackground))
                        .padding(
                            horizontal = ArticleNoteDimens.popupPaddingHorizontal,
                            vertical = ArticleNoteDimens.popupPaddingVertical
                        )
                ) {
                    // Weight 1 lets the description wrap over several lines while the close icon
                    // keeps its place at the row's end.
                    Text(
                        text = note,
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            fontFamily = fontFamilyResource(ArticleNoteDimens.popupFontFamily),
                            fontSize = ArticleNoteDimens.popupFontSize,
                            lineHeight = ArticleNoteDimens.popupFontSize * ArticleNoteDimens.popupLineHeight,
                            fontWeight = fontWeightResource(ArticleNoteDimens.popupFontWeight),
                            color = colorResource(R.color.articleNotePopupDescriptionTextColor),
                        )
                    )
                    Spacer(modifier = Modifier.width(ArticleNoteDimens.popupIconSpacing))
                    NoteIcon(
                        Modifier.clickable {
                            showPopup = false
                        },
                        NoteIconType.Close,
                        NoteIconSize.Small,
                        tint = colorResource(R.color.articleNotePopupIconColor),
                    )
                }
            }
        }
    }
}
