package version

/**
 * The version of the media SDK.
 */
object SdkVersion {
    const val NAME = "1.0.0"
}
