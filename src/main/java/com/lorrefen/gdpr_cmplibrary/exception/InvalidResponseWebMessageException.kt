package com.lorrefen.gdpr_cmplibrary.exception

import errors.ErrorMessages

/**
 * Represents a response with an invalid web message
 *
 * @param description Gives information about the cause of the exception
 * @param cause the Throwable cause
 */
class InvalidResponseWebMessageException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(
        description = description,
        cause = cause
    ) {
        /**
         * The same ErrorMessages text covers every invalid web message; description tells the
         * cases apart.
         */
        override val errorMessage: String = ErrorMessages.messages.invalidResponseWebMessage()

        /**
         * Shortcut for when no Throwable caused the invalid web message.
         */
        constructor(description: String) : this(cause = null, description = description)
    }
