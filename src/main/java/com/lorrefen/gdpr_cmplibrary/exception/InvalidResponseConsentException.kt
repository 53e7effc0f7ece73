package com.lorrefen.gdpr_cmplibrary.exception

import errors.ErrorMessages

/**
 * Represents a response that contains invalid consents
 *
 * @param description Gives information about the cause of the exception
 * @param cause the Throwable cause
 */
class InvalidResponseConsentException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(
        description = description,
        cause = cause
    ) {
        /**
         * Every invalid consent response shares this ErrorMessages text; what was wrong is given
         * in description.
         */
        override val errorMessage: String = ErrorMessages.messages.invalidResponseConsent()

        /**
         * Builds the exception with a null cause when only a description is known.
         */
        constructor(description: String) : this(cause = null, description = description)
    }
