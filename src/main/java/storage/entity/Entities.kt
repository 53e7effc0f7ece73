/*
 * Plain data classes, each holding one table row. As data classes, they compare and hash by all of
 * their fields.
 */
package storage.entity

/** The rows of the app's database (com.pritefen.db.AppDatabase), one class a table. */
data class ArticleEntity(val id: String, val json: String)

/**
 * The date stays a string here and is not parsed.
 */
data class DateEntity(val date: String)

data class PollEntity(val pollId: String, val selectedOptionId: String?, val voted: Boolean)

data class ReadLaterEntity(val articleId: String, val title: String?, val url: String?, val savedAt: Long)

data class RegionEntity(val id: String, val name: String)

data class SelectedRegionEntity(val id: String, val name: String)

data class TagPushEntity(val urn: String, val name: String?, val subscribed: Boolean)
