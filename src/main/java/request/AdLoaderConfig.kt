package request

/** How a slot's further ads are requested; the app's slots hand none. */
class AdLoaderConfig
