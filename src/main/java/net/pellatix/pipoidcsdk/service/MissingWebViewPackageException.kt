/*
 * A plain Exception subclass whose message may be null.
 */
package net.pellatix.pipoidcsdk.service

class MissingWebViewPackageException(message: String?) : Exception(message)
