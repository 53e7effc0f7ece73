package nl.garnolin.mcdpg.amalia.common.compose.sheet

/**
 * Whether an [AmaliaBottomSheet] is dismissed by the back button and by a tap on the background.
 */
public data class AmaliaBottomSheetProperties(
    val dismissOnBackPress: Boolean,
    val dismissOnBackgroundPress: Boolean,
)
