package be.pellatix.tracking

/**
 * Debug switch of the SDK; when on, responses carry more detail.
 */
class SdkDebug {
    @Volatile
    var isEnabled: Boolean = false

    companion object {
        val instance = SdkDebug()
    }
}
