/*
 * Declares a lookup of dates by a nullable date string and a removal of dates before one.
 */
package storage.dao

import storage.entity.DateEntity

interface DateDao {
    suspend fun getByDate(date: String?): DateEntity?

    fun deleteBefore(date: String?)
}
