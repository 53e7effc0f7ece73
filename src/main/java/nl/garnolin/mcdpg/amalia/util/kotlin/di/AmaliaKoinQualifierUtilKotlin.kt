/*
 * Named Koin qualifiers that tell the main and IO dispatcher bindings apart.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

object AmaliaKoinQualifierUtilKotlin : AmaliaKoinQualifier {
    val mainDispatcher = name("utilKotlinMainDispatcher")
    val ioDispatcher = name("utilKotlinIoDispatcher")
}
