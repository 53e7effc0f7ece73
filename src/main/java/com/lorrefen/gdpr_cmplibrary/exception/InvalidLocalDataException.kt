package com.lorrefen.gdpr_cmplibrary.exception

import errors.ErrorMessages

/**
 * Represents invalid locally stored data
 *
 * @param description Gives information about the cause of the exception
 * @param cause the Throwable cause
 */
class InvalidLocalDataException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(
        description = description,
        cause = cause
    ) {
        /**
         * Fixed text from ErrorMessages. There is no secondary constructor, so cause must be
         * given, even as null.
         */
        override val errorMessage: String = ErrorMessages.messages.invalidLocalData()
    }
