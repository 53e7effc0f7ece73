package nl.garnolin.mcdpg.amalia.util.delegate

import kotlin.reflect.KProperty

/**
 * Interface that is exposed as a lazy delegate type
 */
interface LazyProvider<A, T> {
    /**
     * Implementations become usable with "by", and each property gets its own Lazy.
     */
    @Suppress("EXTENSION_SHADOWED_BY_MEMBER")
    operator fun provideDelegate(thisRef: A, property: KProperty<*>): Lazy<T>
}
