package common

/** React Native's registration of bubbling events: each name is bubbled under the same name. */
object EventTypeMapper {
    fun toEventTypes(names: List<String>): MutableMap<String, Any> = names.associateWithTo(mutableMapOf()) {
        mapOf("phasedRegistrationNames" to mapOf("bubbled" to it))
    }
}
