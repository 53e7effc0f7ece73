package nl.garnolin.mcdpg.amalia.util.delegate

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Delegate that tries to cast the value under the specific [key]
 * to the expected type [T]. When mismatch occurs an IllegalArgumentException is thrown.
 *
 * This delegate is defaulted to Activity intent
 */
inline fun <reified T> Activity.args(key: String) = argumentDelegate<Activity, T>(key) {
    // The extras are read on first access of the property, not when it is declared, so a missing
    // bundle only throws at that point.
    intent?.extras ?: throw IllegalArgumentException("No arguments passed")
}

/**
 * Delegate that tries to cast the value under the specific [key]
 * to the expected type [T]. When mismatch occurs an IllegalArgumentException is thrown.
 */
inline fun <reified R, reified T> argumentDelegate(key: String, crossinline provideArguments: (R) -> Bundle) =
    object : LazyProvider<R, T> {

        // Lazy defers the bundle lookup until first read, so the property can be declared before
        // the arguments are attached.
        override fun provideDelegate(thisRef: R, prop: KProperty<*>): Lazy<T> = lazy {
            val value = provideArguments(thisRef).get(key)
            try {
                // The cast is checked at runtime because T is reified. For a nullable T, a missing
                // key yields null instead of throwing.
                value as T
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("$key argument is required.")
            }
        }
    }

/**
 * Delegate that tries to cast the value under the specific [key]
 * to the expected type [T]. When mismatch occurs an IllegalArgumentException is thrown.
 */
inline fun <reified T> Fragment.args(key: String) = argumentDelegate<Fragment, T>(key) {
    // A fragment without arguments fails on first read of the property, not when it is created.
    arguments ?: throw IllegalArgumentException("No arguments passed")
}

/**
 * Delegate that tries to cast the value under the specific [key]
 * to the expected type [T]. When mismatch occurs a default value is provided.
 */
inline fun <reified R, reified T> argumentDelegate(key: String, defaultValue: T, crossinline provideArguments: (R) -> Bundle?) =
    object : LazyProvider<R, T> {

        override fun provideDelegate(thisRef: R, prop: KProperty<*>): Lazy<T> = lazy {
            // A null bundle or an absent key gives null. The default is used only when the cast
            // fails, so for a nullable T an absent key gives null rather than the default.
            val value = provideArguments(thisRef)?.get(key)
            try {
                value as T
            } catch (e: ClassCastException) {
                defaultValue
            } catch (e: NullPointerException) {
                defaultValue
            }
        }
    }

/**
 * Delegate that tries to cast the value under the specific [key]
 * to the expected type [T]. When mismatch occurs default value is provided instead.
 */
inline fun <reified T> Fragment.args(key: String, defaultValue: T) = argumentDelegate<Fragment, T>(key, defaultValue) {
    arguments
}
