package nl.garnolin.mcdpg.amalia.common.compose.coachmark

/**
 * Whether an [AmaliaCoachMark] shows its balloon, and with which text.
 */
public sealed interface AmaliaCoachMarkProperties {
    public data object Disabled : AmaliaCoachMarkProperties

    /**
     * @param id Names the coach mark; the balloon counts its showings under this id.
     */
    public data class Enabled(val id: String, val text: Text) : AmaliaCoachMarkProperties {
        public sealed interface Text {
            public data class Simple(val text: String) : Text

            public data class Enriched(val title: String, val description: String) : Text
        }
    }
}
