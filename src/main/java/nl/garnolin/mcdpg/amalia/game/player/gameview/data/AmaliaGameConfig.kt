package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/**
 * One game session for the game container: the page to load and its start parameters, how it is
 * shown and shared, its ads, its success screen and how its page is monitored.
 */
public data class AmaliaGameConfig(
    val sessionId: String,
    val gameId: String,
    val meta: Meta,
    val orientation: Orientation,
    val share: Share,
    val startParams: Map<String, String> = emptyMap(),
    val isPrerollAdsEnabled: Boolean = false,
    val ad: Ad? = null,
    val completedSuccess: CompletedSuccessData? = null,
    val monitorSettings: MonitorSettings = MonitorSettings(),
) {
    public data class Meta(val url: String, val title: String, val thumbnailUrl: String)

    public enum class Orientation { Portrait, Landscape }

    public data class Share(val url: String, val title: String)

    /** The ad tag that preroll and rewarded ads are fetched from. */
    public data class Ad(val url: String, val descriptionUrl: String? = null)

    public data class CompletedSuccessData(
        val title: String,
        val subtitle: String,
        val iconImage: AmaliaImageResource,
        val closeText: String,
    )

    /** Which checks run once the page has loaded: a blank screenshot, and local storage keys the game must have written. */
    public data class MonitorSettings(
        val isScreenshotVerified: Boolean = false,
        val localStorageKeys: List<String> = emptyList(),
    )
}
