package banner.font

/**
 * The font family ads are drawn in, as the init config's styling names it.
 */
object FontHelper {
    @Volatile
    var fontFamily: String? = null
        private set

    fun init(font: String?) {
        fontFamily = font
    }
}
