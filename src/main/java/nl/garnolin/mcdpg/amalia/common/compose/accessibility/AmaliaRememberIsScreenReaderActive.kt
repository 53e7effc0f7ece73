/*
 * Tracks whether a screen reader is running, as Compose state that recomposes callers when it
 * changes. The first value is read once, on first composition. After that, a state-change listener
 * registered in a DisposableEffect schedules a delayed re-read on the composition's coroutine
 * scope and writes the result back. isScreenReaderActive combines the manager's enabled flag with
 * the presence of a spoken-feedback service.
 */
package nl.garnolin.mcdpg.amalia.common.compose.accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Get the current screen reader state: the [AccessibilityManager] is enabled and
 * at least one spoken-feedback accessibility service is active.
 */
@Composable
fun amaliaRememberIsScreenReaderActive(): Boolean {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val accessibilityManager =
        ContextCompat.getSystemService(context, AccessibilityManager::class.java)
    // This value is computed only on first composition; later values arrive only through the
    // listener below.
    var talkbackEnabled by remember {
        mutableStateOf(
            isScreenReaderActive(
                accessibilityManager,
            ),
        )
    }

    // Keyed on the manager, so a new manager instance removes the old listener before adding its
    // own.
    DisposableEffect(accessibilityManager) {
        val listener =
            AccessibilityManager.AccessibilityStateChangeListener {
                // This scope is cancelled when the composable leaves composition, which drops any
                // pending re-read.
                coroutineScope.launch {
                    // Wait before re-reading the accessibility state
                    delay(500)
                    talkbackEnabled =
                        isScreenReaderActive(
                            accessibilityManager,
                        )
                }
            }
        accessibilityManager?.addAccessibilityStateChangeListener(listener)

        onDispose {
            accessibilityManager?.removeAccessibilityStateChangeListener(listener)
        }
    }

    return talkbackEnabled
}

private fun AccessibilityManager.isFeedbackSpokenEnabled(): Boolean =
    getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()

/**
 * A null manager gives false, and so does an enabled manager with no spoken-feedback service.
 */
private fun isScreenReaderActive(accessibilityManager: AccessibilityManager?): Boolean =
    accessibilityManager?.let {
        val feedbackSpokenEnabled = accessibilityManager.isFeedbackSpokenEnabled()
        accessibilityManager.isEnabled && feedbackSpokenEnabled
    } ?: false
