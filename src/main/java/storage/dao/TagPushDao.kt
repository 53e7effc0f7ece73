package storage.dao

import kotlinx.coroutines.flow.Flow
import storage.entity.TagPushEntity

/**
 * Declares suspending storage for tag push entries, with lookup and delete keyed by urn.
 */
interface TagPushDao {
    suspend fun insert(tagPushEntity: TagPushEntity)

    suspend fun insertAll(tagPushEntities: List<TagPushEntity>)

    suspend fun delete(tagPushEntity: TagPushEntity)

    /**
     * Returns a nullable Flow type, so an observer can receive null when no entry exists for the
     * urn.
     */
    fun observeByUrn(urn: String): Flow<TagPushEntity?>

    suspend fun getByUrn(urn: String): TagPushEntity?

    suspend fun deleteByUrn(urn: String)

    suspend fun getAll(): List<TagPushEntity>
}
