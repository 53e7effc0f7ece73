/*
 * Keeps one play permission flag per player manager type in a state flow of a map, with all flags
 * starting true. Every type stays a key, so getValue never throws.
 */
package nl.garnolin.mcdpg.amalia.core.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class AmaliaPlaybackbackPermissionStateHolder {

    private val allTypes = PlayerManagerType.values().toSet()

    private val initialMap = allTypes.associateWith { true }

    private val mutablePermittedMapFlow = MutableStateFlow(initialMap)
    private val permittedMapFlow = mutablePermittedMapFlow.asStateFlow()

    fun getIsPermittedFlowForType(type: PlayerManagerType): Flow<Boolean> {
        return permittedMapFlow.map { map -> map.getValue(type) }
    }

    fun setIsPermitted(type: PlayerManagerType, isPermitted: Boolean) {
        // A fresh copy is emitted each time; setting a flag to its current value gives an equal
        // map, which the state flow does not re-emit.
        mutablePermittedMapFlow.value = getPermittedMap()
            .toMutableMap()
            .apply {
                this[type] = isPermitted
            }
    }

    private fun getPermittedMap() = permittedMapFlow.value

    fun isPermitted(type: PlayerManagerType): Boolean {
        return getPermittedMap().getValue(type)
    }
}
