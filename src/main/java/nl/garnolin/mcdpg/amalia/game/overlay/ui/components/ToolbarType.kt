/*
 * Names two toolbar styles: Default and Floating.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

internal enum class ToolbarType {
    Default,
    Floating
}
