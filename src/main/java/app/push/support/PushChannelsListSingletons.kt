package app.push.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.pellatix.android.news.mobilehln.R
import settings.SettingsView

/**
 * Holds one shared item lambda, so each screen reuses the same content instead of creating it
 * again.
 */
internal object PushChannelsListSingletons {
    // List item showing the push explanation text
    @JvmField
    var pushExplanationItem: @Composable LazyItemScope.() -> Unit = {
        SettingsView.settingsDescription(stringResource(R.string.push_explain))
    }

    /**
     * Returns the current field value, so any reassignment of pushExplanationItem reaches every later caller.
     */
    fun getPushExplanationItem(): @Composable LazyItemScope.() -> Unit {
        return pushExplanationItem
    }
}
