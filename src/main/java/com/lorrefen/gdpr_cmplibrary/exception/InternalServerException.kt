package com.lorrefen.gdpr_cmplibrary.exception

/**
 * Represents the overall Internal Server exception
 */
class InternalServerException protected constructor() : ConsentLibExceptionK(
    description = null,
    cause = null
) {
    /**
     * No message text: errorMessage, description and cause are all null.
     */
    override val errorMessage: String? = null
}
