/*
 * Asks the repository for the consent privacy object and turns each reply into one of two callback
 * calls. A reply only counts as a success when it carries a non-null htmlText. Every other case,
 * including a null htmlText, ends in onRetrievalFailed with an Exception. The context is passed
 * through unchanged to onRetrievalSuccesful.
 */
package be.pellatix.consent_privacy_sdk_android.domain

import android.content.Context

import be.pellatix.consent_privacy_sdk_android.data.ConsentPrivacyRepository
import be.evvetec.substratum.threading.Executor
import be.evvetec.substratum.usecase.AbstractUseCase

internal class LoadConsentPrivacyObjectUseCase(
    executor: Executor,
    private val _repo: ConsentPrivacyRepository,
    private val _endpointConfig: EndpointConfig,
    private val _callback: ConsentPrivacyResponseCallback,
    private val context: Context
) : AbstractUseCase(executor) {

    override fun run() {
        _repo.getConsentPrivacyObject(_endpointConfig) { resp ->
            when(resp) {
                is ConsentPrivacyResponse.HtmlObject -> {
                    // A model whose htmlText is null is a failure, and the callback gets a new
                    // Exception that describes it.
                    resp.consentPrivacyModel.htmlText?.let { htmlText ->
                        _callback.onRetrievalSuccesful(htmlText, context)
                    } ?: _callback.onRetrievalFailed(Exception("Error Occurred: Consent Privacy htmlText field is null!"))
                }
                is ConsentPrivacyResponse.GeneralException -> {
                    _callback.onRetrievalFailed(resp.exception)
                }
                is ConsentPrivacyResponse.NetworkError -> {
                    // NetworkError carries a Throwable rather than an Exception, so it is wrapped.
                    // The other two failure variants pass their exception on as it is.
                    _callback.onRetrievalFailed(Exception(resp.throwable))
                }
                is ConsentPrivacyResponse.TimeOutError -> {
                    _callback.onRetrievalFailed(resp.timeoutException)
                }
            }
        }
    }
}
