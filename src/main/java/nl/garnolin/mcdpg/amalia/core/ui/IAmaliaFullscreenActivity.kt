package nl.garnolin.mcdpg.amalia.core.ui

public interface IAmaliaFullscreenActivity {
    public companion object {
        // Argument for the startup mode and its possible values
        public const val ARG_STARTUP_MODE: String = "ARG_STARTUP_MODE"
        /**
         * Receivers match these by string value, not by constant name, so the three values must
         * stay distinct and unchanged for existing senders.
         */
        public const val STARTUP_MODE_FROM_CONTROLS_OR_ROTATION: String = "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION"
        public const val STARTUP_MODE_FROM_INLINE: String = "STARTUP_MODE_FROM_CONTROLS"
        public const val STARTUP_MODE_FROM_BRIDGE: String = "STARTUP_MODE_FROM_BRIDGE"

        // Argument for identifying the media player
        public const val ARG_PLAYER_KEY: String = "ARG_PLAYER_KEY"

        // Argument for passing the MediaSource directly
        public const val ARG_MEDIASOURCE: String = "ARG_MEDIASOURCE"

        public const val DEFAULT_HIDE_DELAY: Long = 3000
        public const val EMBED_SKIN_PLAY_PAUSE_SCALE: Float = 1.56f
    }
}
