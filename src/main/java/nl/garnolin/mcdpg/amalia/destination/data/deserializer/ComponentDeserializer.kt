/*
 * Picks, for each JSON element of a component payload, the serializer of the matching Component
 * subtype. It reads only the componentName field. The path runs from the JSON element to a
 * ComponentName through getByName, then to a subtype serializer through an exhaustive when. The
 * whole element is then passed to the chosen serializer. Any element that yields no name, and the
 * Unknown name itself, is decoded as UnknownComponent rather than failing the selection step.
 */
package nl.garnolin.mcdpg.amalia.destination.data.deserializer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import nl.garnolin.mcdpg.amalia.destination.data.model.BannerComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.DisclaimerComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.LinkBarComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.MainAsideComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.MetaComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.PodcastCarouselComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.UnknownComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.VideoPlayerComponent

/**
 * Deserializes the [Component] based on the `componentName` property available in the Json representation of the [Component].
 * It will use the available [Component.ComponentName] value to select the correct `Component` that the [Component] can be deserialized into.
 *
 * Example Json that it can serialize:
 * ```Json
 * { "componentName": "Hero" }
 * ```.
 */
internal object ComponentDeserializer : JsonContentPolymorphicSerializer<Component>(Component::class) {

    /**
     * The field whose string content picks the subtype; it stays inside the element that the
     * chosen serializer later decodes in full.
     */
    private const val KEY_COMPONENT_NAME = "componentName"

    /**
     * A null-safe chain: an element that is not an object, or an object without the key, gives
     * null. For example, {"title": "x"} has no componentName, so get returns null and the null
     * branch picks UnknownComponent.serializer(). If the key holds an array or object instead of a
     * primitive, jsonPrimitive throws instead of falling back.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out Component> =
        when ((element as? JsonObject)?.get(KEY_COMPONENT_NAME)?.jsonPrimitive?.content?.let { Component.ComponentName.getByName(it) }) {
            null -> UnknownComponent.serializer()
            // The when is used as a value without an else, so it must cover every ComponentName
            // constant; adding a constant breaks compilation until it gets a branch here.
            Component.ComponentName.Banner -> BannerComponent.serializer()
            Component.ComponentName.Carousel -> CarouselComponent.serializer()
            Component.ComponentName.Disclaimer -> DisclaimerComponent.serializer()
            Component.ComponentName.GridList -> GridListComponent.serializer()
            Component.ComponentName.Hero -> HeroComponent.serializer()
            Component.ComponentName.LoadableList -> LoadableListComponent.serializer()
            Component.ComponentName.MainAside -> MainAsideComponent.serializer()
            Component.ComponentName.Page -> PageComponent.serializer()
            Component.ComponentName.PodcastCarousel -> PodcastCarouselComponent.serializer()
            Component.ComponentName.Section -> SectionComponent.serializer()
            Component.ComponentName.Tile -> TileComponent.serializer()
            Component.ComponentName.VideoPlayer -> VideoPlayerComponent.serializer()
            Component.ComponentName.Meta -> MetaComponent.serializer()
            Component.ComponentName.LinkBar -> LinkBarComponent.serializer()
            Component.ComponentName.ContinueListening -> ContinueListeningComponent.serializer()
            // The same fallback as the null branch, for a name that getByName resolves to the
            // Unknown constant.
            Component.ComponentName.Unknown -> UnknownComponent.serializer()
        }
}
