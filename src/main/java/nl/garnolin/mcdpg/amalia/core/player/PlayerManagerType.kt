/*
 * Kinds of player manager, matched against media source classes in the pool.
 */
package nl.garnolin.mcdpg.amalia.core.player

enum class PlayerManagerType {

    Audio,

    Video
}
