package event

/** The states of a video ad that the ad's state rule (banner.viewmodel.isDisjoint over a list of them) compares with. */
@Suppress("EnumEntryName")
enum class AdEvent { initial, playing, paused, interacted, completed, failed }
