package nl.garnolin.mcdpg.amalia.audio.article.ui.model

/** Whether the article's audio plays or waits; its control button shows the other action. */
enum class MCDPGArticleAudioPlaybackState { Playing, Paused }
