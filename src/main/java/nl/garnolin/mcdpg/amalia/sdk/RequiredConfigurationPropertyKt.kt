@file:JvmName("RequiredConfigurationPropertyKt")

package nl.garnolin.mcdpg.amalia.sdk

import kotlin.properties.ReadWriteProperty
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

/**
 * By default, reading before assignment throws AmaliaIllegalStateException.
 */
internal fun <T : Any> requiredSdkConfiguration(
    throwsBlock: () -> Nothing = {
        throw AmaliaIllegalStateException("AmaliaSdk has not been initialized!")
    }
): ReadWriteProperty<Any?, T> =
    RequiredConfigurationProperty(throwsBlock)
