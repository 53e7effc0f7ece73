/*
 * Maps each player manager type one to one onto its tracking reducer type; the exhaustive when
 * forces handling of new types.
 */
@file:JvmName("PlayerManagerTypeKt")

package nl.garnolin.mcdpg.amalia.core.player

import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducerType

internal fun PlayerManagerType.toReducerType(): AmaliaPlayerTrackingReducerType {
    return when (this) {
        PlayerManagerType.Audio -> AmaliaPlayerTrackingReducerType.AudioTracking
        PlayerManagerType.Video -> AmaliaPlayerTrackingReducerType.VideoTracking
    }
}
