package configuration

/**
 * Where an HTML banner is loaded from, and its size in dp.
 */
class AdConfig(private val adUrl: String, val size: AdSize) {
    fun url(): String = adUrl
}

data class AdSize(val width: Int, val height: Int)
