/*
 * Draws the material Divider with a colour resource chosen by DividerVariant and a thickness that
 * defaults to DividerTokens.thickness.
 */
package app.ui

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import app.design.ColorTokens
import app.design.DividerTokens

@Composable
public fun Divider(
    modifier: Modifier = Modifier,
    variant: DividerVariant = DividerVariant.DefaultVariant,
    thickness: Dp = DividerTokens.thickness
) {
    // Resolves to the imported material Divider, since only that overload takes a color argument,
    // so the call does not recurse.
    Divider(
        modifier = modifier,
        color = colorResource(dividerColor(variant)),
        thickness = thickness,
    )
}

/**
 * The when is exhaustive over the sealed variants, so adding a variant fails to compile until it
 * gets a branch here.
 */
private fun dividerColor(dividerVariant: DividerVariant): Int =
    when (dividerVariant) {
        DividerVariant.DefaultVariant ->
            ColorTokens.dividerColorDefault
        DividerVariant.InverseVariant ->
            ColorTokens.dividerColorInverse
    }
