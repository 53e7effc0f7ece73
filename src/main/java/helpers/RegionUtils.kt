package helpers

/** The region world: whether the app shows it (its tab is the one chosen). */
object RegionUtils {
    fun isRegionSelected(regionSelected: Boolean?): Boolean = regionSelected == true
}
