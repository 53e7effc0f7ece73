package com.lorrefen.gdpr_cmplibrary.exception

import errors.ErrorMessages

/**
 * Represents the overall WebView exception
 *
 * @param description Gives information about the cause of the exception
 * @param cause the Throwable cause
 */
class WebViewException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(
        description = description,
        cause = cause
    ) {
        /**
         * Every WebView failure gets this ErrorMessages text; description holds the details.
         */
        override val errorMessage: String = ErrorMessages.messages.webView()

        /**
         * Shortcut that leaves cause null.
         */
        constructor(description: String) : this(cause = null, description = description)
    }
