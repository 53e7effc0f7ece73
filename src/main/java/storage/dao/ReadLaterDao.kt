/*
 * Declares suspending access to read-later entries, with lookup, insert, update and delete keyed
 * by article id.
 */
package storage.dao

import storage.entity.ReadLaterEntity

interface ReadLaterDao {
    suspend fun getByArticleId(articleId: String): ReadLaterEntity?

    suspend fun getAll(): List<ReadLaterEntity>

    suspend fun insertAll(items: List<ReadLaterEntity>)

    suspend fun insert(entity: ReadLaterEntity)

    suspend fun deleteByArticleId(articleId: String)

    /**
     * The name says the whole stored set is swapped for the given list, but the actual behaviour
     * is up to the implementation.
     */
    suspend fun replaceAll(entity: List<ReadLaterEntity>)

    suspend fun update(readLater: ReadLaterEntity)
}
