package com.lorrefen.gdpr_cmplibrary.exception

import errors.ErrorMessages

/**
 * Represents a resource that could not be retrieved
 *
 * @param description Gives information about the cause of the exception
 * @param cause the Throwable cause
 */
class ResourceNotFoundException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(
        description = description,
        cause = cause
    ) {
        /**
         * Fixed ErrorMessages text. There is no description-only constructor, so cause must be
         * passed, even as null.
         */
        override val errorMessage: String = ErrorMessages.messages.resourceNotFound()
    }
