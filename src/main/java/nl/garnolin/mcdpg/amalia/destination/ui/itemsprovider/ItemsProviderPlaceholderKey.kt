/*
 * Index-based key for entries whose item isn't loaded yet; Parcelable so lazy lists can save it.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ItemsProviderPlaceholderKey(private val index: Int) : Parcelable
