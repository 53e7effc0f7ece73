/*
 * Builds games analytics events, each an event name plus a parameter bag. Every method asks the
 * injected provider for fresh default properties and copies them into a new
 * GamesDestinationAnalyticsEventParams. It then adds any teaser-click properties and writes fixed
 * keys naming the screen or list. The bag is wrapped with one of three event names: screen_info,
 * teaser_click or push_subscription_change. Nothing is cached, so each event reflects the defaults
 * at the moment it is built.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

class GamesDestinationAnalyticsEventFactory(
    private val gamesDestinationDefaultPropertiesProvider: GamesDestinationDefaultPropertiesProvider
) {
    /**
     * Triggered whenever the user visits the bundle detail screen.
     */
    fun createBundleDetailScreenInfoEvent(): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            // These page values equal the strings in AudioDestinationPageType.OVERVIEW and
            // AudioDestinationPageCategory.GAME but are literals here, so changing those enums
            // leaves this event untouched.
            putString("page_type", "overview")
            putString("page_category", "Game")
            // Bundle detail reuses the overview page type and category; only the screen name
            // game-bundle-overview separates it from the home page's game-overview event.
            putString("page_screen_name", "game-bundle-overview")
        }
        return GamesDestinationAnalyticsEvent("screen_info", parameters)
    }

    /**
     * Triggered on item click in bundle detail screen.
     */
    fun createBundleDetailTeaserClickEvent(teaserClickProps: GamesDestinationTeaserClickProps, listSlug: String): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            // Teaser props go after the defaults and before list and type, so a key supplied by
            // more than one of them keeps the later write, provided the params type keeps the last
            // value per key.
            putAll(teaserClickProps.toParameters())
            // The template has one {slug} placeholder: listSlug "puzzles" gives
            // "game-detail-list_puzzles", and an empty slug gives "game-detail-list_". replace
            // makes a single pass, so a slug that itself contains {slug} is inserted literally.
            putString("list", "game-detail-list_{slug}".replace("{slug}", listSlug))
            putString("type", "game-detail")
        }
        return GamesDestinationAnalyticsEvent("teaser_click", parameters)
    }

    /**
     * Triggered on item click in dynamic touchpoint detail screen.
     */
    fun createDynamicTouchpointTeaserClickEvent(teaserClickProps: GamesDestinationTeaserClickProps, listSlug: String): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            // Same shape as the bundle detail click; type is game-detail in both, so only the list
            // prefix game-dynamic-bundle_ tells the two apart.
            putString("list", "game-dynamic-bundle_{slug}".replace("{slug}", listSlug))
            putString("type", "game-detail")
        }
        return GamesDestinationAnalyticsEvent("teaser_click", parameters)
    }

    /**
     * Triggered when the user turns push notifications for a game on or off.
     */
    fun createGameDetailPushSubscriptionChangeEvent(gameUrn: String, subscribed: Boolean): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            // No page or teaser keys here; the event carries only the defaults, the game urn and
            // the new subscription state.
            putString("urn", gameUrn)
            // Written with putBoolean, unlike the other keys, so consumers receive a boolean
            // rather than a string.
            putBoolean("subscribed", subscribed)
        }
        return GamesDestinationAnalyticsEvent("push_subscription_change", parameters)
    }

    /**
     * Triggered whenever the user visits a game page.
     */
    fun createGameDetailScreenInfoEvent(gameId: String): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            // game_id is the only per-call value on a screen_info event; the other screen events
            // take no arguments.
            putString("game_id", gameId)
            putString("page_type", "game")
            putString("page_category", "Game")
            putString("page_screen_name", "game-detail")
        }
        return GamesDestinationAnalyticsEvent("screen_info", parameters)
    }

    /**
     * Triggered on item click in game detail screen.
     */
    fun createGameDetailTeaserClickEvent(teaserClickProps: GamesDestinationTeaserClickProps): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            // Unlike the other teaser clicks, the list name has no slug and type is
            // game-publication, marking clicks on items inside a game page.
            putString("list", "game-detail-list")
            putString("type", "game-publication")
        }
        return GamesDestinationAnalyticsEvent("teaser_click", parameters)
    }

    /**
     * Triggered on item click in home screen bundles.
     */
    fun createHomePageBundleItemClickEvent(teaserClickProps: GamesDestinationTeaserClickProps, listSlug: String): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            // Home bundle clicks use the prefix game-bundle_: slug "weekend" gives
            // "game-bundle_weekend". Compare game-detail-list_ for the same bundle's detail
            // screen.
            putString("list", "game-bundle_{slug}".replace("{slug}", listSlug))
            putString("type", "game-detail")
        }
        return GamesDestinationAnalyticsEvent("teaser_click", parameters)
    }

    /**
     * Triggered on item click in the game featured module.
     */
    fun createHomePageFeaturedItemClickEvent(teaserClickProps: GamesDestinationTeaserClickProps, listSlug: String): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            // Featured clicks follow the same pattern with the prefix game-featured_.
            putString("list", "game-featured_{slug}".replace("{slug}", listSlug))
            putString("type", "game-detail")
        }
        return GamesDestinationAnalyticsEvent("teaser_click", parameters)
    }

    /**
     * Triggered on item click in the game news module.
     */
    fun createHomePageNewsTeaserClickEvent(teaserClickProps: GamesDestinationTeaserClickProps): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            // The list name is fixed, with no slug, and this is the only event in this factory
            // whose type is game-news.
            putString("list", "game-news-list")
            putString("type", "game-news")
        }
        return GamesDestinationAnalyticsEvent("teaser_click", parameters)
    }

    /**
     * Triggered on item click in home screen generic playlists.
     */
    fun createHomePagePlaylistItemClickEvent(teaserClickProps: GamesDestinationTeaserClickProps, listSlug: String): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            // Generic playlists use the shortest prefix, game-list_, so a slug like "top" yields
            // "game-list_top".
            putString("list", "game-list_{slug}".replace("{slug}", listSlug))
            putString("type", "game-detail")
        }
        return GamesDestinationAnalyticsEvent("teaser_click", parameters)
    }

    /**
     * Triggered on item click in the recently played module.
     */
    fun createHomePageRecentlyPlayedTeaserClickEvent(teaserClickProps: GamesDestinationTeaserClickProps): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            // Recently played is a single list, so the name is fixed and no slug is taken.
            putString("list", "game-recently-played")
            putString("type", "game-detail")
        }
        return GamesDestinationAnalyticsEvent("teaser_click", parameters)
    }

    /**
     * Triggered whenever the user visits the home page.
     */
    fun createHomePageScreenInfoEvent(): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putString("page_type", "overview")
            putString("page_category", "Game")
            // Same page type and category as the bundle detail event; only game-overview
            // identifies the home page.
            putString("page_screen_name", "game-overview")
        }
        return GamesDestinationAnalyticsEvent("screen_info", parameters)
    }
}
