package nl.garnolin.mcdpg.amalia.common.compose.coachmark

/**
 * Picks which side of the input the coach mark popup is placed on.
 */
enum class AmaliaCoachMarkAlignment {

    /**
     * Orient the popup above the input.
     */
    Top,

    /**
     * Orient the popup below the input.
     */
    Bottom,

    /**
     * Orient the popup to the start of the input.
     */
    Start,

    /**
     * Orient the popup to the end of the input.
     */
    End
}
