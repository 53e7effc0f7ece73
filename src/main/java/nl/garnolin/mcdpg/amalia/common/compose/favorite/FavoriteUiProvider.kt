/*
 * Maps one favorite flag to a star drawable and a content-description key, keeping icon and label
 * in step.
 */
package nl.garnolin.mcdpg.amalia.common.compose.favorite

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.R

internal object FavoriteUiProvider {

    fun getIconRes(isFavorite: Boolean): Int =
        if (isFavorite) R.drawable.mcdpg_ic_star_solid else R.drawable.mcdpg_ic_star_outline

    /**
     * True selects the Remove key, false the Add key.
     */
    fun getLabel(isFavorite: Boolean): StringKey.Common.ContentDescription.Favorite =
        if (isFavorite) StringKey.Common.ContentDescription.Favorite.Remove
        else StringKey.Common.ContentDescription.Favorite.Add

}
