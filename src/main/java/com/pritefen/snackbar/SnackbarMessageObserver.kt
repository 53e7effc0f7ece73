/*
 * Shows snackbar messages in a given container view while registered on SnackbarMessageBus, from
 * lifecycle create until destroy. showMessage turns a message type into its text and an action
 * that hands the message's deeplink, if any, to handleDeeplink.
 */
package com.pritefen.snackbar

import android.view.View

import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import messages.SnackbarMessageType
import messages.snackbarMessageFor

internal class SnackbarMessageObserver(
    private val container: View,
    private val handleDeeplink: (String) -> Unit
) : DefaultLifecycleObserver {

    private fun showMessageText(text: String, action: () -> Unit) {
        SnackbarPresenter.show(container, text, action)
    }

    private fun showMessageRes(@StringRes stringRes: Int, action: () -> Unit) {
        val text = container.context.getString(stringRes)
        showMessageText(text, action)
    }

    fun showMessage(snackbarMessageType: SnackbarMessageType) {
        val message = snackbarMessageFor(snackbarMessageType)
        // The action does nothing when the message has no deeplink.
        showMessageRes(message.stringRes()) {
            message.deeplink()?.let { deeplink -> handleDeeplink(deeplink) }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registered here and unregistered in onDestroy, so registration spans the owner's created
        // lifetime.
        SnackbarMessageBus.getInstance().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        SnackbarMessageBus.getInstance().unregister(this)
    }
}
