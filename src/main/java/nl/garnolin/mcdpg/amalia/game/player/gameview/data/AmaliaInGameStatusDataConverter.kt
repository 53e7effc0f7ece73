package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/** Reads the game's result or progress; a value that is no number or a unit it doesn't know throws. */
public class AmaliaInGameStatusDataConverter {
    public fun from(value: String, unit: String, rank: Int?): AmaliaInGameStatusData =
        AmaliaInGameStatusData(
            value = value.toBigDecimal().toLong(),
            unit = AmaliaInGameStatusData.StatusUnit.entries.firstOrNull { it.value.equals(unit, ignoreCase = true) }
                ?: throw IllegalArgumentException("Unknown in-game unit: $unit"),
            rank = rank,
        )
}
