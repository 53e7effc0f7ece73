package recommendation

import com.dallania.module.network.model.AD
import com.dallania.module.network.model.CrossPromotionBasic
import com.zenvafen.core.model.data.ArticleItem

/** State of an article's cross promotions: the editorial ones, their ad, the personal recommendations and what is shown of them. */
data class RecommendationUiState(
    val crossPromotions: List<CrossPromotionBasic> = emptyList(),
    val ad: AD? = null,
    val recommendations: List<ArticleItem> = emptyList(),
    val items: List<CrossPromotionBasic> = emptyList(),
    val urls: List<String> = emptyList(),
)

class RecommendationUseCase(private val repository: RecommendationRepository) {
    fun fetch(request: RecommendationRequest) = repository.fetch(request)

    /**
     * The promotions shown: the personal recommendations first, then the editorial ones that no
     * recommendation already names; with the article URLs of them all (the pager's list). The ad
     * keeps its own slot and is not among them.
     */
    fun resolveItems(crossPromotions: List<CrossPromotionBasic>, ad: AD?, recommendations: List<ArticleItem>): Pair<List<CrossPromotionBasic>, List<String>> {
        val recommended = recommendations.map { CrossPromotionBasic(it.id, it.title, it.detailUrl, it.picture?.url) }
        val items = recommended + crossPromotions.filter { promotion -> recommended.none { it.id == promotion.id } }
        return items to items.mapNotNull { it.url }
    }
}
