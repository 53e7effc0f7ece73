package com.lorrefen.gdpr_cmplibrary.exception

/**
 * Represents an invalid custom consent response
 */
class InvalidResponseCustomConsent protected constructor() : ConsentLibExceptionK(
        description = null,
        cause = null
    ) {
    /**
     * errorMessage is always null; this class carries no description or cause.
     */
    override val errorMessage: String? = null
}
