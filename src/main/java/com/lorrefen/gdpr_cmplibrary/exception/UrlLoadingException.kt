package com.lorrefen.gdpr_cmplibrary.exception

/**
 * Represents the overall URL loading exception
 */
class UrlLoadingException protected constructor() : ConsentLibExceptionK(
        description = null,
        cause = null
    ) {
    /**
     * errorMessage is always null, and no description or cause is set.
     */
    override val errorMessage: String? = null
}
