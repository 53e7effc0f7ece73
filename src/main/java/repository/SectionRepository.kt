package repository

import android.content.Context
import be.pellatix.android.news.mobilehln.R
import com.dallania.module.network.model.TickerAction
import com.google.gson.Gson
import com.zenvafen.core.model.data.ArticleItem
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** One section as the content back end sends it: its title, teasers, ad slots and tracking maps. */
data class SectionBundle(
    val section: String? = null,
    val teasers: List<ArticleItem> = emptyList(),
    val teaserBlocks: List<String> = emptyList(),
    val sectionTracking: List<Map<String, Any?>> = emptyList(),
)

/** A ticker: its articles and its closing link. */
data class Ticker(val articles: List<ArticleItem>? = null, val action: TickerAction? = null)

/** A region's promotion: its articles and its ticker. */
data class RegionPromotion(val articleList: List<ArticleItem>? = null, val ticker: Ticker? = null)

/**
 * The sections of the content back end (base URL: setting "content_base_url" in "app_settings", else
 * R.string.content_base_url): GET sections (the section keys), sections/{key}, regionpromotion/{region}.
 */
class SectionRepository(private val context: Context) {
    private val gson = Gson()

    fun baseUrl(): String = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("content_base_url", null)
        ?: context.getString(R.string.content_base_url)

    private fun get(path: String): String = URL(baseUrl() + path).readText()

    fun getSections(): List<String> = gson.fromJson(get("sections"), Array<String>::class.java).toList()

    fun getSection(key: String): Flow<SectionBundle> = flow {
        emit(gson.fromJson(get("sections/$key"), SectionBundle::class.java))
    }.flowOn(Dispatchers.IO)

    fun getRegionPromotion(regionKey: String): Flow<RegionPromotion> = flow {
        emit(gson.fromJson(get("regionpromotion/$regionKey"), RegionPromotion::class.java))
    }.flowOn(Dispatchers.IO)
}
