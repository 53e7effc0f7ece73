/*
 * Layer order: the layer with the highest zIndex is the top of each stack.
 */
package nl.garnolin.mcdpg.amalia.core.player.stack

enum class StackIndex(val zIndex: Int) {
    EMBED(0),
    OVERLAY(1),
    FULLSCREEN(2);
}
