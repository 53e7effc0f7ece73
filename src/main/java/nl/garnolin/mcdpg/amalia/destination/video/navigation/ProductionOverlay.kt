/*
 * Identifies the production shown as an overlay above the backstack.
 */
package nl.garnolin.mcdpg.amalia.destination.video.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductionOverlay(
    val id: String,
) : Parcelable
