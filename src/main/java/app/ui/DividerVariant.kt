/*
 * Closed set of divider colour choices, each of which dividerColor maps to a colour token.
 */
package app.ui

public sealed class DividerVariant {

    object DefaultVariant : DividerVariant()
    object InverseVariant : DividerVariant()
}
