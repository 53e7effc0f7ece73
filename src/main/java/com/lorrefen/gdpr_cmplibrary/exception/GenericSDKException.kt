package com.lorrefen.gdpr_cmplibrary.exception

import errors.ErrorMessages

/**
 * Represents all the generic exceptions.
 * <code>Exception</code> cause can be passed to this custom exception
 *
 * @param description Gives information about the cause of the exception
 * @param cause the Throwable cause
 */
class GenericSDKException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(
        description = description,
        cause = cause
    ) {
        /**
         * The message comes from the shared ErrorMessages table; description keeps the caller's
         * own detail.
         */
        override val errorMessage: String = ErrorMessages.messages.genericSdk()

        /**
         * Use this when no underlying Throwable exists.
         */
        constructor(description: String) : this(cause = null, description = description)
    }
