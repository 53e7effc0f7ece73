package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/** A result or progress that the game reports: a value in its unit, and a rank where it has one. */
public data class AmaliaInGameStatusData(val value: Long, val unit: StatusUnit, val rank: Int?) {
    public enum class StatusUnit(public val value: String) { Points("points"), Seconds("seconds"), Moves("moves"), Percentage("percentage") }
}
