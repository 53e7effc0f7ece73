package remoteconfig

/** The app's one remote config, handed to the view models that need feature switches. */
object RemoteConfigProvider : RemoteConfig()
