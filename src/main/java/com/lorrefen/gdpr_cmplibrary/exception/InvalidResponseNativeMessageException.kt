package com.lorrefen.gdpr_cmplibrary.exception

import errors.ErrorMessages

/**
 * Represents a response that does not contain a valid native message
 *
 * @param description Gives information about the cause of the exception
 * @param cause the Throwable cause
 */
class InvalidResponseNativeMessageException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(
        description = description,
        cause = cause
    ) {
        /**
         * The shared ErrorMessages text is used for every invalid native message; description
         * holds the specifics.
         */
        override val errorMessage: String = ErrorMessages.messages.invalidResponseNativeMessage()

        /**
         * Shortcut for when no Throwable led to the invalid native message.
         */
        constructor(description: String) : this(cause = null, description = description)
    }
