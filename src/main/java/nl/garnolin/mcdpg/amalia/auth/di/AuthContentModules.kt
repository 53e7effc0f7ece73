/*
 * The auth content module contributes an empty list of Koin modules.
 */
package nl.garnolin.mcdpg.amalia.auth.di

import org.koin.core.module.Module

internal val authContentModules = listOf<Module>()
