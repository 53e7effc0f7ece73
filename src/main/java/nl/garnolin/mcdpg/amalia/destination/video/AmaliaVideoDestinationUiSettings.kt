/*
 * Holds the fonts, brand colors, images and router used by the video destination UI, together with
 * a mutable Builder that the module's settings block fills in. Build copies the builder's fields
 * into the settings object. Any nullable field left unset stays null.
 */
package nl.garnolin.mcdpg.amalia.destination.video

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.destination.video.navigation.MCDPGVideoDestinationRouter
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettingsFont

/**
 * All properties are read-only, so a built instance does not change.
 */
class AmaliaVideoDestinationUiSettings(
    val titleFont: AmaliaModuleSettingsFont?,
    val bodyFont: AmaliaModuleSettingsFont?,
    val primaryBrandColor: AmaliaModuleSettingsColor?,
    val secondaryBrandColor: AmaliaModuleSettingsColor?,
    @get:DrawableRes
    val toolbarImage: Int?,
    @get:DrawableRes
    val premiumLabelListImage: Int,
    @get:DrawableRes
    val premiumLabelInlineImage: Int,
    val router: MCDPGVideoDestinationRouter?
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {

        var titleFont: AmaliaModuleSettingsFont? = null

        var bodyFont: AmaliaModuleSettingsFont? = null

        var primaryBrandColor: AmaliaModuleSettingsColor? = null

        var secondaryBrandColor: AmaliaModuleSettingsColor? = null

        @get:DrawableRes
        var toolbarImage: Int? = null

        /**
         * This is non-null with no required assignment, so if it is left unset it reaches the
         * settings as 0. The same holds for premiumLabelInline.
         */
        @get:DrawableRes
        var premiumLabelList: Int = 0

        @get:DrawableRes
        var premiumLabelInline: Int = 0

        var router: MCDPGVideoDestinationRouter? = null

        /**
         * Copies each field one to one, renaming the premium label fields with an Image suffix.
         * Each call returns a new settings object built from the fields' current values.
         */
        fun build(): AmaliaVideoDestinationUiSettings = AmaliaVideoDestinationUiSettings(
            titleFont = titleFont,
            bodyFont = bodyFont,
            primaryBrandColor = primaryBrandColor,
            secondaryBrandColor = secondaryBrandColor,
            toolbarImage = toolbarImage,
            premiumLabelListImage = premiumLabelList,
            premiumLabelInlineImage = premiumLabelInline,
            router = router
        )
    }
}
