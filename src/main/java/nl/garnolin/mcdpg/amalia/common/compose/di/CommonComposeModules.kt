package nl.garnolin.mcdpg.amalia.common.compose.di

import org.koin.core.module.Module

/**
 * The Koin modules of the common Compose kit; both generations of the kit share one list.
 */
val commonComposeModules: List<Module> = nl.garnolin.mcdpg.amalia.compose.di.commonComposeModules
