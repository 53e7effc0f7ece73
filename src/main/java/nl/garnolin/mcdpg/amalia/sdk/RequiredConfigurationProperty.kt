/*
 * Property delegate for configuration values that must be set before use: getValue returns the
 * stored value or runs throwsBlock, whose Nothing return type means it must throw.
 */
package nl.garnolin.mcdpg.amalia.sdk

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

internal class RequiredConfigurationProperty<T : Any>(
    private val throwsBlock: () -> Nothing
) : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throwsBlock()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}

/**
 * By default, reading an unset value throws AmaliaIllegalStateException.
 */
internal fun <T : Any> requiredSdkConfiguration(
    throwsBlock: () -> Nothing = {
        throw AmaliaIllegalStateException("AmaliaSdk has not been initialized!")
    }
): ReadWriteProperty<Any?, T> =
    RequiredConfigurationProperty(throwsBlock)
