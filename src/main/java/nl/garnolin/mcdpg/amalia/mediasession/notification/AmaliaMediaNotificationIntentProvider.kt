/*
 * Holds an optional callback that the wrapper activity uses to build the intent it starts.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import android.content.Context
import android.content.Intent

public class AmaliaMediaNotificationIntentProvider {
    public var notificationIntentCreator: ((Context) -> Intent?)? = null
}
