package com.lorrefen.gdpr_cmplibrary.exception

import errors.ErrorMessages

/**
 * Represents the overall exception for an invalid request
 *
 * @param description Gives information about the cause of the exception
 * @param cause the Throwable cause
 */
class InvalidRequestException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(
        description = description,
        cause = cause
    ) {
        /**
         * Fixed ErrorMessages text. Callers always pass cause explicitly, since there is no
         * description-only constructor.
         */
        override val errorMessage: String = ErrorMessages.messages.invalidRequest()
    }
