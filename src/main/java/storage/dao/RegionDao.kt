package storage.dao

import storage.entity.RegionEntity
import storage.entity.SelectedRegionEntity

/**
 * Declares suspending storage for the list of regions and for the single selected region.
 */
interface RegionDao {
    suspend fun getSelectedRegion(): SelectedRegionEntity?

    suspend fun insertAll(regions: List<RegionEntity>)

    suspend fun insert(regionEntity: RegionEntity)

    suspend fun clear()

    suspend fun update(region: RegionEntity)

    suspend fun delete(region: SelectedRegionEntity)

    suspend fun getAll(): List<RegionEntity>

    suspend fun deleteAll()

    /**
     * The two calls are opposites over the same id list: deleteNotIn keeps only the regions whose
     * ids are listed, and deleteIn removes them.
     */
    suspend fun deleteNotIn(allRegionIds: List<String>)

    suspend fun deleteIn(allRegionIds: List<String>)
}
