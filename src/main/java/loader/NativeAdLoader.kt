package loader

/** Loads further native ads into a slot's native ad; the app's slots hand none. */
interface NativeAdLoader
