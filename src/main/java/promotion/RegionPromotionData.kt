package promotion

import com.dallania.module.network.model.TickerAction
import com.pritefen.region.Region
import com.zenvafen.core.model.data.ArticleItem

/** The region promotion of a section: its articles, its ticker (articles and closing link) and the region it is for. */
data class RegionPromotionData(
    val articles: List<ArticleItem>?,
    val tickerItems: List<ArticleItem>?,
    val tickerAction: TickerAction?,
    val region: Region?,
)
