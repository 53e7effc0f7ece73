/*
 * Bundles the consent, segment, event and id managers that one back end hands back from init. The
 * fields are read-only vals, so a result keeps the same four managers.
 */
package be.pellatix.advertising.userprofile.base.model

import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.EventsManager
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.UserSegmentsManager

public class InitializationResult(
    public val consentManager: ConsentManager,
    public val userSegmentsManager: UserSegmentsManager,
    public val eventsManager: EventsManager,
    public val idManager: IdManager,
)
