package nl.garnolin.mcdpg.amalia.sdk.module

/**
 * A representation for colors to be used in the Native Android ui.
 *
 * This wrapper requires defining an Android [R.color] resource, or
 * a hex literal.
 */
sealed class AmaliaModuleSettingsColor {
    /**
     * Holds a color resource id, not the color itself; it still needs resolving.
     */
    data class Resource(
        /**
         * [R.color] resource identifier
         */
        val value: Int,
    ) : AmaliaModuleSettingsColor()

    /**
     * A hex-colour of the form 0xff229928 that Android can use.
     * @see [Color.parseColor]
     */
    data class Literal(
        val value: Int,
    ) : AmaliaModuleSettingsColor()

}
