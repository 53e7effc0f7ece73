/*
 * Turn a backend error code into an SDK code by subtracting it from the base code of its area, so
 * positive backend codes push the result further below that base.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException.Companion.ERROR_CODE_AUDIO_BACKEND
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException.Companion.ERROR_CODE_CONFIG_BACKEND
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException.Companion.ERROR_CODE_VIDEO_BACKEND

/**
 * E.g. 503 gives -11000 - 503 = -11503, while a negative backend code would move the result toward
 * zero.
 */
internal fun buildAudioBackendErrorCode(backendErrorCode: Int) = ERROR_CODE_AUDIO_BACKEND - backendErrorCode
internal fun buildVideoBackendErrorCode(backendErrorCode: Int) = ERROR_CODE_VIDEO_BACKEND - backendErrorCode
internal fun buildConfigBackendErrorCode(backendErrorCode: Int) = ERROR_CODE_CONFIG_BACKEND - backendErrorCode
