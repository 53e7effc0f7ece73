package com.lorrefen.gdpr_cmplibrary.exception

import errors.PCodeFormatter

/**
 * Represents a rendering app exception for a given <code>pCode</code>
 *
 * @param description Gives information about the cause of the exception
 * @param pCode the <code>pCode</code> that generated the exception
 * @param cause the Throwable cause
 */
class RenderingAppException constructor(
    cause: Throwable?,
    description: String,
    pCode: String
) : ConsentLibExceptionK(
        description = description,
        cause = cause
    ) {
        /**
         * Unlike the other subclasses, the message is built from pCode, so each pCode yields its
         * own text; pCode itself is not stored.
         */
        override val errorMessage: String = PCodeFormatter.format(pCode)

        /**
         * Same as the main constructor, with a null cause.
         */
        constructor(description: String, pCode: String) : this(cause = null, description = description, pCode = pCode)
    }
