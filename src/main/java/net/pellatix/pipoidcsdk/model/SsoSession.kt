package net.pellatix.pipoidcsdk.model

/**
 * A PIP session and the apps that share it.
 */
data class SsoSession(val pipSession: PipSession, val applications: MutableList<String>) {
    fun add(appName: String) {
        if (appName !in applications) applications.add(appName)
    }
}
