package requestconfig

/** How a recommendation request is made: how many recommendations it asks the content back end for. */
data class RequestConfig(val limit: Int) {
    companion object {
        val DEFAULT = RequestConfig(limit = 6)
    }
}
