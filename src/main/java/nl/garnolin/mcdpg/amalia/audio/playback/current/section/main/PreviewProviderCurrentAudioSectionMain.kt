package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import v3.a_2

/**
 * Hands six Int values, 300 through 1000, to a_2.
 */
@Suppress("ComponentNameMatchesFileName")
class PreviewProviderCurrentAudioSectionMain : a_2<Int>(
    listOf(
        300, 400, 500, 600, 700, 1000
    )
)
