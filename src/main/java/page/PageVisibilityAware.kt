package page

/** A pager's page that is told when it becomes the page shown and when another page replaces it. */
interface PageVisibilityAware {
    fun onPageShown()

    fun onPageHidden()
}
