package nl.garnolin.mcdpg.amalia.destination.data.di

import u30.a_2

/**
 * Empty list, so this set adds no entries of its own.
 */
val commonDestinationDataModules = listOf<a_2>()
