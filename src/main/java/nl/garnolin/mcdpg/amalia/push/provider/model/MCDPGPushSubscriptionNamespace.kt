package nl.garnolin.mcdpg.amalia.push.provider.model

/** The part of the SDK a push subscription is made from. */
enum class MCDPGPushSubscriptionNamespace {
    Video,
    Games,
}
