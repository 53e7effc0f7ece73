/*
 * Carries the four notification drawables the media session module uses, built through a DSL
 * builder whose fields start at the module's own icons.
 */
package nl.garnolin.mcdpg.amalia.mediasession

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.mediasession.R
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

/**
 * Settings for the media session module: the icons of the media notification and its buttons.
 */
public class AmaliaMediaSessionSettings(
    @DrawableRes public val mediaNotificationIcon: Int,
    @DrawableRes public val mediaNotificationDismissIcon: Int,
    @DrawableRes public val mediaNotificationForwardIcon: Int,
    @DrawableRes public val mediaNotificationRewindIcon: Int,
) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder {
        /**
         * Each default points to a drawable bundled with the module; an app overrides any of them
         * in the settings block passed to AmaliaMediaSessionModule.
         */
        @DrawableRes public var mediaNotificationIcon: Int = R.drawable.mcdpg_media_notification_icon
        @DrawableRes public var mediaNotificationDismissIcon: Int = R.drawable.mcdpg_media_notification_dismiss
        @DrawableRes public var mediaNotificationForwardIcon: Int = R.drawable.mcdpg_media_notification_forward
        @DrawableRes public var mediaNotificationRewindIcon: Int = R.drawable.mcdpg_media_notification_rewind

        /**
         * All four values are Ints given in constructor order, so swapping two arguments here
         * would still compile but show the wrong icon.
         */
        public fun build(): AmaliaMediaSessionSettings = AmaliaMediaSessionSettings(
            mediaNotificationIcon, mediaNotificationDismissIcon, mediaNotificationForwardIcon, mediaNotificationRewindIcon,
        )
    }
}
