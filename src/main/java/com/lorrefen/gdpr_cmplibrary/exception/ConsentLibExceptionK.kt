/*
 * Sealed base for the library's exceptions that keeps a description and passes the cause to
 * RuntimeException.
 */
package com.lorrefen.gdpr_cmplibrary.exception

sealed class ConsentLibExceptionK(
    val description: String?,
    cause: Throwable?
) : RuntimeException(cause) {
    abstract val errorMessage: String?
}
