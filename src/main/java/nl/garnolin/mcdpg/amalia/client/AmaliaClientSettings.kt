package nl.garnolin.mcdpg.amalia.client

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

/**
 * [AmaliaClientSettings] is responsible for customizing [AmaliaClientApiModule]
 */
class AmaliaClientSettings : AmaliaModuleSettings {
}
