package app.article.components

/** The look of an article's text: a regular article, an advertorial, a UAM article, or a collection's page. */
enum class ArticleVariant { Regular, Advertorial, UAM, Collections }
