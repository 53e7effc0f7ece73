package banner.listener

/** Hears when a carousel page first comes on screen. */
fun interface CarouselEventListener {
    fun onPageVisible(page: Int)
}
