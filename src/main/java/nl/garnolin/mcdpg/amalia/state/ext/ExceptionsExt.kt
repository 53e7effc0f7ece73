/*
 * Turns any AmaliaException into a HumanReadableErrorMessage for display, choosing the localized
 * text by the exception's concrete type. Audio failures share one podcast message plus a title and
 * a button label, three video failures get specific messages, dependency failures reuse their own
 * msg text, and everything else falls back to the default error string.
 */
package nl.garnolin.mcdpg.amalia.state.ext

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioGeoException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioInvalidProtocolException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaDependencyException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaGenericException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoGeoException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoInvalidProtocolException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaAudioExoException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaImaException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaInvalidSourceException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaVideoExoException

/**
 * Each result keeps the exception as cause and copies its errorCode; only the audio branch also
 * fills title and buttonText. An AmaliaAudioExoException, for example, yields title "-13000", the
 * podcast episode message and the I-understand label.
 */
fun AmaliaException.toHumanReadable(): HumanReadableErrorMessage {
    // The string provider is resolved from the Koin context on every call, so Koin must hold a
    // StringProvider definition before any conversion; Koin's get throws when none is registered.
    val stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>()

    // Branches are tested top to bottom and the first match wins. The listed default group and the
    // else branch build identical results, so both AmaliaVideoExoException subclasses, including
    // the -3007 not-found case, show the default message; giving one of them its own text means
    // adding a branch above that group.
    return when (this) {
        /* AMA */
        is AmaliaAudioExoException,
        is AmaliaAudioApiException,
        is AmaliaAudioGeoException,
        is AmaliaAudioInvalidProtocolException,
        is AmaliaAudioInvalidUrlSourceException,
        is AmaliaAudioNetworkException,
        is AmaliaAudioNoStreamsException ->
            HumanReadableErrorMessage(
                cause = this,
                errorCode = errorCode,
                title = this.errorCode.toString(),
                message = stringProvider.getString(StringKey.Error.PODCAST_EPISODE),
                buttonText = stringProvider.getString(StringKey.Label.CONTROL_I_UNDERSTAND)
            )
        /* AMV */
        is AmaliaVideoApiException ->
            HumanReadableErrorMessage(
                cause = this,
                errorCode = this.errorCode,
                message = stringProvider.getString(StringKey.Error.VIDEO_PRODUCTION_NOT_FOUND)
            )
        is AmaliaVideoNetworkException ->
            HumanReadableErrorMessage(
                cause = this,
                errorCode = this.errorCode,
                message = stringProvider.getString(StringKey.Error.NETWORK)
            )

        is AmaliaVideoGeoException ->
            HumanReadableErrorMessage(
                cause = this,
                errorCode = this.errorCode,
                message = stringProvider.getString(StringKey.Error.GEO)
            )

        is AmaliaDependencyException ->
            HumanReadableErrorMessage(
                cause = this,
                errorCode = this.errorCode,
                message = msg
            )
        is AmaliaGenericException,
        is AmaliaImaException,
        is AmaliaInternalException,
        is AmaliaInvalidSourceException,
        is AmaliaVideoExoException,
        is AmaliaVideoInvalidProtocolException,
        is AmaliaVideoInvalidUrlSourceException,
        is AmaliaVideoNoStreamsException ->
            HumanReadableErrorMessage(
                cause = this,
                errorCode = this.errorCode,
                message = stringProvider.getString(StringKey.Error.DEFAULT)
            )
        /* Default */
        else -> HumanReadableErrorMessage(
            cause = this,
            errorCode = this.errorCode,
            message = stringProvider.getString(StringKey.Error.DEFAULT)
        )
    }
}
