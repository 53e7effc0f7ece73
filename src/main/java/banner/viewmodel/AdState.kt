package banner.viewmodel

import event.AdEvent

// Events that correspond to the given player state flags
private fun collectStates(
    paused: Boolean,
    interacted: Boolean,
    ended: Boolean,
    inAd: Boolean,
    error: Boolean
): Set<AdEvent> {
    // Several events can hold at once, for example paused inside an ad with an error gives paused
    // and failed.
    return setOfNotNull(
        AdEvent.playing.takeIf { !paused && inAd },
        AdEvent.interacted.takeIf { interacted },
        AdEvent.paused.takeIf { paused && inAd },
        AdEvent.completed.takeIf { ended },
        AdEvent.initial.takeIf { !ended && !inAd },
        AdEvent.failed.takeIf { error }
    )
}

// True when the list is not empty and none of its events matches the current state
fun List<AdEvent>.isDisjoint(
    paused: Boolean,
    interacted: Boolean,
    ended: Boolean,
    inAd: Boolean,
    error: Boolean
): Boolean {
    // An empty list returns false here, because intersecting it with any state would also be empty
    // and read as disjoint.
    if (this.isEmpty()) {
        return false
    }
    return intersect(collectStates(paused, interacted, ended, inAd, error)).isEmpty()
}
