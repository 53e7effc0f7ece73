package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/** The parameters the game starts with: its session and the config's start parameters. */
public class PgsdkStartParamsProvider(config: AmaliaGameConfig) {
    public val params: Map<String, String> = mapOf("sessionId" to config.sessionId) + config.startParams
}
