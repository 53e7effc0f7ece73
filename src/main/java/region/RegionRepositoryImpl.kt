package region

import com.pritefen.region.Region
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import storage.dao.RegionDao
import storage.entity.RegionEntity
import vn.ConfigRepository
import java.net.URL

/**
 * The regions (GET regions of the config back end, kept in the app's database for when it can't be
 * reached) and the one the user selected.
 */
class RegionRepositoryImpl(private val dao: RegionDao) {

    suspend fun getRegions(): List<Region> = withContext(Dispatchers.IO) {
        runCatching {
            val regions = JSONObject(URL(ConfigRepository.baseUrl() + "regions").readText()).getJSONArray("regions")
            val entities = (0 until regions.length()).map { regions.getJSONObject(it) }.map { RegionEntity(it.getString("key"), it.getString("name")) }
            dao.deleteNotIn(entities.map { it.id })
            dao.insertAll(entities)
        }
        val selected = dao.getSelectedRegion()?.id
        dao.getAll().map { Region(it.id, it.name, it.id == selected) }
    }

    suspend fun getSelectedRegion(): Region? = dao.getSelectedRegion()?.let { Region(it.id, it.name, true) }

    suspend fun storeRegion(region: Region) = dao.update(RegionEntity(region.key, region.name))

    suspend fun clearSelectedRegion() = dao.clear()
}
