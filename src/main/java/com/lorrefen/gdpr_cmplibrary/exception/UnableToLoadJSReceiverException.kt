package com.lorrefen.gdpr_cmplibrary.exception

import errors.ErrorMessages

/**
 * Represents a failure loading the JS receiver
 *
 * @param description Gives information about the cause of the exception
 * @param cause the Throwable cause
 */
class UnableToLoadJSReceiverException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(
        description = description,
        cause = cause
    ) {
        /**
         * The message is always the ErrorMessages text; description says why loading failed.
         */
        override val errorMessage: String = ErrorMessages.messages.unableToLoadJSReceiver()

        /**
         * Use this when the receiver failed without a Throwable.
         */
        constructor(description: String) : this(cause = null, description = description)
    }
