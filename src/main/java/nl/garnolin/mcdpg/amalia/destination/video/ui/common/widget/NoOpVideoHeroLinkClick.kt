/*
 * Supplies a hero link-click handler that accepts a nav link and its click data and ignores both.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.widget

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * As an object, it is one shared instance that fits any parameter typed as this two-argument
 * callback.
 */
internal object NoOpVideoHeroLinkClick :
    Function2<AmaliaVideoNavLink, ItemClickData, Unit>
{
    override fun invoke(link: AmaliaVideoNavLink, data: ItemClickData)
    {
        // no op
    }
}
