/*
 * Collects the Koin modules shared by destination data code; the list is empty.
 */
package nl.garnolin.mcdpg.amalia.destination.data.di

import org.koin.core.module.Module

val commonDestinationDataModules = listOf<Module>()
