/*
 * Invalid-response exception whose description, cause and errorMessage are all null.
 */
package com.lorrefen.gdpr_cmplibrary.exception

/**
 * Represents the overall invalid response
 */
class InvalidResponseException protected constructor() : ConsentLibExceptionK(
        description = null,
        cause = null
    ) {
    override val errorMessage: String? = null
}
