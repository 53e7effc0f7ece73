package nl.garnolin.mcdpg.amalia.model

/**
 * The access a production needs, or a user has; ordered from free to subscribed.
 */
sealed class AuthLevel(val name: String, private val rank: Int) : Comparable<AuthLevel> {
    data object Free : AuthLevel("free", 0)
    data object Auth : AuthLevel("authenticated", 1)
    data object Subscribed : AuthLevel("subscribed", 2)

    override fun compareTo(other: AuthLevel): Int = rank.compareTo(other.rank)

    companion object {
        /** An unknown or empty name counts as free. */
        fun fromName(name: String?): AuthLevel = listOf(Free, Auth, Subscribed).firstOrNull { it.name == name } ?: Free
    }
}
