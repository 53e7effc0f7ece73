package com.lorrefen.gdpr_cmplibrary.exception

import errors.ErrorMessages

/**
 * Represents an invalid event payload
 *
 * @param description Gives information about the cause of the exception
 * @param cause the Throwable cause
 */
class InvalidEventPayloadException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(
        description = description,
        cause = cause
    ) {
        /**
         * The text is fixed by ErrorMessages; per-case detail travels only in description.
         */
        override val errorMessage: String = ErrorMessages.messages.invalidEventPayload()

        /**
         * Shortcut for failures without a Throwable cause.
         */
        constructor(description: String) : this(cause = null, description = description)
    }
