package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import android.content.Intent

/** Makes the intent that a tap on the audio session (its notification) opens. */
class SessionActivityHolder {

    private var createIntent: (() -> Intent)? = null

    fun setCreateIntent(createIntent: () -> Intent) {
        this.createIntent = createIntent
    }

    fun createIntent(): Intent? = createIntent?.invoke()
}
