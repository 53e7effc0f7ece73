/*
 * Pairs each note size, Large and Medium, with a fixed height and width read from NoteSizes.
 */
package app.ui

import design.NoteSizes

sealed class NoteSize(
    val height: Float,
    val width: Float
) {
    data object Large : NoteSize(
        height = NoteSizes.largeHeight,
        width = NoteSizes.largeWidth
    )

    data object Medium : NoteSize(
        height = NoteSizes.mediumHeight,
        width = NoteSizes.mediumWidth
    )
}
