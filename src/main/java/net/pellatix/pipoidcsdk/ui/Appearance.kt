/*
 * Three appearance options: a default alongside light and dark.
 */
package net.pellatix.pipoidcsdk.ui

enum class Appearance {
    DEFAULT,
    LIGHT,
    DARK
}
