package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import java.util.UUID
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

/** Inactive while a preroll plays before the game; Active once the game shows. Each ad gets its own key. */
internal sealed interface GameContainerState {
    sealed interface Inactive : GameContainerState {
        class Preroll(val key: String = UUID.randomUUID().toString()) : Inactive
    }

    sealed interface Active : GameContainerState {
        data object Playing : Active

        class Midroll(val key: String = UUID.randomUUID().toString()) : Active

        data class LegacyCompleted(val data: AmaliaGameConfig.CompletedSuccessData) : Active
    }
}
