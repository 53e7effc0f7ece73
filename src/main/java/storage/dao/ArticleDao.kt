/*
 * Declares suspending calls that insert articles and read them all back.
 */
package storage.dao

import storage.entity.ArticleEntity

interface ArticleDao {
    suspend fun insert(entity: ArticleEntity)

    suspend fun getAll(): List<ArticleEntity>
}
