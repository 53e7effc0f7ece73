package be.garnolin.privacy.privacygatesdk.observability

// Version of this SDK.
object SdkVersion {
    /**
     * Compile-time constant, so callers inline this value when compiled.
     */
    const val value = "2.4.0"
}
