/*
 * Exposes the device package's HardwareInfo under this platform package name.
 */
package nl.garnolin.mcdpg.amalia.util.platform.device

typealias HardwareInfo = nl.garnolin.mcdpg.amalia.util.device.HardwareInfo
