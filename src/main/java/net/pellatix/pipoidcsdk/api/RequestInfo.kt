/*
 * Two kinds of login request. Each kind carries extra query parameters for the authorize URL, and
 * only the interactive kind carries an appearance.
 */
package net.pellatix.pipoidcsdk.api

import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * What a login request adds to the authorize URL.
 */
sealed class RequestInfo(
    open val appearance: Appearance?,
    open val additionalQueryParameters: Map<String, String>?
) {
    /**
     * Defaults to the DEFAULT appearance and no extra parameters.
     */
    data class Interactive(
        override val appearance: Appearance? = Appearance.DEFAULT,
        override val additionalQueryParameters: Map<String, String>? = null
    ) : RequestInfo(appearance, additionalQueryParameters)

    /**
     * Always passes a null appearance to the base class.
     */
    data class NonInteractive(
        override val additionalQueryParameters: Map<String, String>? = null
    ) : RequestInfo(null, additionalQueryParameters)
}
