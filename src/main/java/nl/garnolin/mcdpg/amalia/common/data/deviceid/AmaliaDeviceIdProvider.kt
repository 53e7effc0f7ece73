package nl.garnolin.mcdpg.amalia.common.data.deviceid

typealias AmaliaDeviceIdProvider = nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
