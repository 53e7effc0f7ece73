/*
 * Defines the sealed base type of page components, with decoding handed to ComponentDeserializer,
 * and the name enum that falls back to Unknown.
 */
package nl.garnolin.mcdpg.amalia.destination.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.data.deserializer.ComponentDeserializer

@Serializable(with = ComponentDeserializer::class)
sealed class Component {

    @Serializable
    enum class ComponentName {

        Banner,

        Carousel,

        GridList,

        LoadableList,

        MainAside,

        Page,

        Section,

        Tile,

        Disclaimer,

        Hero,

        VideoPlayer,

        Meta,

        LinkBar,

        ContinueListening,

        PodcastCarousel,

        Unknown;

        companion object {
            /**
             * Matches the exact, case-sensitive constant name, so "carousel" yields Unknown rather
             * than Carousel, and the result is never null.
             */
            fun getByName(name: String): ComponentName =
                values().find { it.name == name } ?: Unknown
        }
    }

    /**
     * The subclasses shown override this through their constructors, and the base falls back to
     * Unknown.
     */
    open val componentName: ComponentName = ComponentName.Unknown
}
