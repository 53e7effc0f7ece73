package nl.garnolin.mcdpg.amalia.core.core.cache

import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException

/**
 * Same shape as the store's listeners; the error is null after a successful fetch.
 */
internal typealias ConfigObserver = (AmaliaConfig, AmaliaException?) -> Unit
