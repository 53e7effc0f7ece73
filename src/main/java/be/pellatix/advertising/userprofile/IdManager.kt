/*
 * Collects user ids from three places: ids passed in from outside, ids read from the device, and
 * ids held by the per-source id managers. setExternalUserIds stores the external ids and then
 * starts a coroutine on the io dispatcher. That coroutine gathers device ids when consent allows,
 * hands them to each id manager, runs the remote fetches concurrently and waits for all of them.
 * getUserIds merges everything at read time, so device ids stay hidden whenever the consent reader
 * says no.
 */
package be.pellatix.advertising.userprofile

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class IdManager(
    internal val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    internal val idManagers: List<be.pellatix.advertising.userprofile.base.IdManager>,
    private val consentReader: ConsentReader,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    private val scope: CoroutineScope = MainScope(),
    private val dispatchers: Dispatchers = Dispatchers,
) : be.pellatix.advertising.userprofile.base.IdManager {
    private var setUserIds: Map<String, String> = mapOf()
    private var computedUserIds: Map<String, String> = mapOf()

    override fun getUserIds(): Map<String, String> = buildMap<String, String> {
        // Null values from a sub-manager are dropped rather than stored.
        idManagers.map { it.getUserIds() }.forEach {
            it.forEach { (type, value) ->
                if (value != null) put(type, value)
            }
        }
    }.let {
        if (consentReader.isDeviceClassAllowed()) {
            // Later maps win on equal keys: with setUserIds {a=1} and a sub-manager giving {a=2},
            // the result has a=2, so sub-manager ids override computed ones, which override
            // external ones.
            setUserIds + computedUserIds + it
        } else {
            setUserIds + it
        }
    }

    override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {
        setUserIds = externalUserIds
        val computedIds = mutableMapOf<String, String>()
        scope.launch(dispatchers.io) {
            if (consentReader.isDeviceClassAllowed()) {
                computedIds[UserProfileIdType.ANDROID_IDFA.toString()] = deviceInfo.advertisingId(context)
                computedIds[UserProfileIdType.ADVERTISING_ID.toString()] = deviceInfo.advertisingId(context)
                computedIds[UserProfileIdType.DEVICE_ID.toString()] = deviceInfo.deviceId(context)
                computedIds[UserProfileIdType.APP_SET_ID.toString()] = deviceInfo.appSetId(context)
            }
            // Returns only when every async fetch started inside it has finished.
            coroutineScope {
                val remoteIdManagerResults = idManagers.flatMap {
                    // Each id manager receives the device-derived map, not externalUserIds, and
                    // gets it before its fetch is started.
                    it.setExternalUserIds(computedIds, context)
                    if (it is RemoteIdManager) {
                        listOf(
                            async {
                                it.fetch()
                            },
                        )
                    } else {
                        listOf()
                    }
                }
                // Every remote fetch is awaited; one success is enough to report an update
                val result = remoteIdManagerResults.fold(false) { updated, deferred ->
                    when (deferred.await()) {
                        is RemoteIdManager.Result.Failure -> updated
                        is RemoteIdManager.Result.Success -> true
                    }
                }
                // Consent is checked again after the fetches, so ids gathered while it was granted
                // are not kept if it was withdrawn in the meantime.
                if (consentReader.isDeviceClassAllowed()) computedUserIds = computedIds
                if (result) onEvent?.invoke(UserProfileSdkEvent.UserIdsUpdated(getUserIds()))

            }
        }
    }
}
