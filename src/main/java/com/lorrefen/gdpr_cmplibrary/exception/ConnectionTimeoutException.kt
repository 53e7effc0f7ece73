/*
 * Connection-timeout exception with no description, cause or error message, behind a protected
 * constructor.
 */
package com.lorrefen.gdpr_cmplibrary.exception

/**
 * Represents the overall ConnectionTimeout exception
 */
class ConnectionTimeoutException protected constructor() : ConsentLibExceptionK(
    description = null,
    cause = null
) {
    override val errorMessage: String? = null
}
