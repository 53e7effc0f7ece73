package nl.garnolin.mcdpg.amalia.tracking.player

/** Where the player is used: in the app, or in a car while Android Auto is connected. */
class AmaliaPlayerTrackingSceneProvider {

    @Volatile
    private var carSceneActive = false

    fun isCarSceneActive(): Boolean = carSceneActive

    fun setCarSceneActive(active: Boolean) {
        carSceneActive = active
    }

    val scene: String
        get() = if (carSceneActive) "car" else "app"
}
