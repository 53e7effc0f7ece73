package nl.garnolin.mcdpg.amalia.car.ui

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeature

/**
 * Features available in the car module.
 */
enum class AmaliaCarFeature : AmaliaModuleFeature {

    /**
     * Show or hide the radio tab in the car UI
     */
    RadioTab
}
