/*
 * Identifies an Omny clip by organisation and clip id. Title, subtitle and artwork come from the
 * clip resolved into extra, and they stay empty until that clip arrives.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

/**
 * An Omny Studio clip of an organisation, resolved through the Omny API.
 */
data class OmnyMediaSource(val clipId: String, val organizationId: String) : AudioAmaliaMediaSource(TYPE) {

    override val uniqueIdentifier: String
        get() = "rn:$TYPE:$organizationId:$clipId"

    override val imageUrl: String
        get() = extra?.clip?.imageUrl.orEmpty()

    override val title: String
        get() = extra?.clip?.title.orEmpty()

    override val subtitle: String
        get() = extra?.clip?.podcastTitle.orEmpty()

    /**
     * Consumers check this before trusting the three strings above, which are empty until then.
     */
    override val isMetaDataAvailable: Boolean
        get() = extra?.clip != null

    companion object {
        const val TYPE = "omny"
    }
}
