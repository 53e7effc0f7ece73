/*
 * Lists the three states a token check can report.
 */
package net.pellatix.pipoidcsdk.service

internal enum class TokenState {
    VALID, INVALID, EXPIRED
}
