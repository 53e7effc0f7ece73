package gamedata

/** A game as the games back end describes it: its id and whether it plays in landscape. */
data class GameData(val id: String, val isLandscape: Boolean)
