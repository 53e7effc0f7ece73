/*
 * Exposes the SDK's device id provider under the common data package, inside this module only.
 */
package nl.garnolin.mcdpg.amalia.common.data.deviceid

internal typealias AmaliaDeviceIdProvider = nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
