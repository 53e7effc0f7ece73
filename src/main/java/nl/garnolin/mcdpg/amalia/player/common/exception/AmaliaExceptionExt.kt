/*
 * Turns an SDK exception into the message a player shows, keeping the exception as cause and its
 * error code.
 */
package nl.garnolin.mcdpg.amalia.player.common.exception

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoGeoException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage

/** The message a player shows for this exception, in the texts of [stringProvider]. */
fun AmaliaException.toHumanReadable(stringProvider: StringProvider): HumanReadableErrorMessage {
    // The first matching type wins, and any other AmaliaException gets the default text. For
    // example, an AmaliaVideoGeoException shows the GEO string.
    val key = when (this) {
        is AmaliaVideoApiException -> StringKey.Error.VIDEO_PRODUCTION_NOT_FOUND
        is AmaliaVideoNetworkException -> StringKey.Error.NETWORK
        is AmaliaVideoGeoException -> StringKey.Error.GEO
        else -> StringKey.Error.DEFAULT
    }
    return HumanReadableErrorMessage(cause = this, errorCode = errorCode, message = stringProvider.getString(key))
}
