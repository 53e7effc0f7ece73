package be.pellatix.podcast.reactnative

import com.facebook.react.ReactPackage
import be.pellatix.podcast.reactnative.manager.MCDPGPodcastEpisodeViewManager
import be.pellatix.podcast.reactnative.manager.MCDPGAudioStreamViewManager
import be.pellatix.podcast.reactnative.manager.MCDPGPodcastPlaylistViewManager
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes the podcast UI module, which opens the fullscreen podcast and radio players, and the podcast
 * episode, playlist and audio-stream embeds to React Native.
 */
class MCDPGAmaliaPodcastUIPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(MCDPGAmaliaPodcastUIModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(MCDPGPodcastEpisodeViewManager(reactContext), MCDPGPodcastPlaylistViewManager(reactContext), MCDPGAudioStreamViewManager(reactContext))
}
