package nl.garnolin.mcdpg.amalia.player.modern.model.ext

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

fun AmaliaAudioPlayerState.getProgressOrNull(): AmaliaProgress? = progress

val AmaliaAudioPlayerState.progressOrNull: AmaliaProgress? @JvmName("progressOrNull") get() = progress

/** What is left to play of finite content, or null for a live stream or no progress yet. */
fun AmaliaAudioPlayerState.getRemainingMillis(): Long? =
    (progress as? AmaliaProgress.Finite)?.let { (it.duration - it.position).coerceAtLeast(0) }
