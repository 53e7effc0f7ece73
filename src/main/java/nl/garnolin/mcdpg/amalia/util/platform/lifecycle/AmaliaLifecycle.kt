/*
 * A module-internal alias of the core AmaliaLifecycle type, placed in this package.
 */
package nl.garnolin.mcdpg.amalia.util.platform.lifecycle

internal typealias AmaliaLifecycle = nl.garnolin.mcdpg.amalia.core.core.AmaliaLifecycle
