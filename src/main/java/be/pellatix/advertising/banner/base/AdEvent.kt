package be.pellatix.advertising.banner.base

/** What happens to an ad slot's ad; sizes in dp. */
sealed class AdEvent {
    sealed class Update : AdEvent() {
        class Ready : Update()
        data class Resized(val width: Int, val height: Int) : Update()
        object Closed : Update()
        object Expanded : Update()
        object Collapsed : Update()
    }

    sealed class Failure : AdEvent() {
        data class Error(val message: String) : Failure()
    }
}
