package app.predicate

import com.zenvafen.core.model.data.ArticleItem
import hs.ErrorType
import promotion.RegionPromotionData

/** What the section screen shows: the section's teasers, ad slots, region promotion and the loading and error flags. */
data class SectionUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val error: Boolean = false,
    val errorType: ErrorType? = null,
    val section: String? = null,
    val teasers: List<ArticleItem> = emptyList(),
    val ads: List<String> = emptyList(),
    val adsMaps: List<Map<String, Any?>> = emptyList(),
    val consumedNavigation: Boolean = false,
    val progression: Int = 0,
    val regionPromotionData: RegionPromotionData? = null,
)
