package com.lorrefen.gdpr_cmplibrary.exception

import errors.ErrorMessages

/**
 * Represents an event payload with an invalid <code>onAction</code> value
 *
 * @param description Gives information about the cause of the exception
 * @param cause the Throwable cause
 */
class InvalidOnActionEventPayloadException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(
        description = description,
        cause = cause
    ) {
        /**
         * The message is fixed by ErrorMessages for every bad onAction payload; the specifics go
         * in description.
         */
        override val errorMessage: String = ErrorMessages.messages.invalidOnActionEventPayload()

        /**
         * Use this when the invalid value was found directly, with no Throwable behind it.
         */
        constructor(description: String) : this(cause = null, description = description)
    }
