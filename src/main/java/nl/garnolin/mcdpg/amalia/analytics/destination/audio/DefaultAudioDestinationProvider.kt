/*
 * Holds one optional supplier of default audio params, set globally and merged into caller maps on
 * demand.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.audio

object DefaultAudioDestinationProvider {

    private var defaultAudioDestinationParams: (() -> DefaultAudioDestinationParams)? = null

    fun getDefaultParams(): (() -> DefaultAudioDestinationParams)? = defaultAudioDestinationParams

    fun setDefaultParams(source: () -> DefaultAudioDestinationParams) {
        defaultAudioDestinationParams = source
    }

    fun applyParams(params: MutableMap<String, Any?>) {
        // Without a supplier the map is left untouched; otherwise the supplier runs on every call,
        // and its entries overwrite matching keys.
        val newParams = defaultAudioDestinationParams?.invoke() ?: return
        params.putAll(newParams.toDict())
    }
}
