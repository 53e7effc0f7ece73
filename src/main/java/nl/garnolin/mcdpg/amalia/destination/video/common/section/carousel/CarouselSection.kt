package nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel

import b1.k1_2
import b1.k_2
import b1.m_2
import i1.c_2
import k0.e_2
import k0.j1_2
import k0.v0_2
import l0.d0_2
import l0.f_2
import m1.h_2
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.tracking.ItemClickData

// Bit 4 of default selects the default modifier, bit 8 the default skeleton flag.
internal fun CarouselSection(
    carouselData: CarouselData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    modifier: h_2?,
    showAsSkeleton: Boolean,
    composer: k_2,
    changed: Int,
    default: Int,
) {
    val restartComposer = composer.h(-893443323)
    // With default = 12 both bits are set, so the passed modifier and skeleton flag are both
    // ignored.
    val actualModifier = if ((default and 4) != 0) h_2.h0_3 else modifier
    val actualShowAsSkeleton = if ((default and 8) != 0) false else showAsSkeleton
    if (m_2.O()) {
        m_2.Z(
            -893443323,
            changed,
            -1,
            "nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel.CarouselSection (CarouselSection.kt:24)",
        )
    }
    // The same 8f value is used for the gap between tiles and for the row's content padding.
    val horizontalArrangement = e_2.a.o(c3.h_2.l(8f))
    val contentPadding = v0_2.c(c3.h_2.l(8f), 0f, 2, null)
    f_2.b(
        j1_2.D(j1_2.n(actualModifier, 0f, 1, null), null, false, 3, null),
        null,
        contentPadding,
        false,
        horizontalArrangement,
        null,
        null,
        false,
        { lazyRowScope: d0_2 ->
            val tiles = carouselData.tiles
            // One item per tile; an empty tile list yields an empty row.
            lazyRowScope.a(
                tiles.size,
                null,
                { index: Int ->
                    tiles[index]
                    // Reads the tile at index, then returns null for every item.
                    null
                },
                c_2.c(-1091073711, true) { itemScope: l0.h_2, index: Int, itemComposer: k_2, itemChanged: Int ->
                    var dirty = itemChanged
                    // Only when the caller left bits 0xe unset is the scope checked here: 4 if Q
                    // reports it, else 2.
                    if ((itemChanged and 0xe) == 0) {
                        dirty = (if (itemComposer.Q(itemScope)) 4 else 2) or itemChanged
                    }
                    // Likewise for the index slot: 32 or 16 when bits 0x70 are unset.
                    if ((itemChanged and 0x70) == 0) {
                        dirty = dirty or (if (itemComposer.d(index)) 32 else 16)
                    }
                    // Skips the item when nothing changed and the composer allows skipping.
                    if ((dirty and 0x2db) == 146 && itemComposer.i()) {
                        itemComposer.H()
                    } else {
                        if (m_2.O()) {
                            m_2.Z(
                                -1091073711,
                                dirty,
                                -1,
                                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)",
                            )
                        }
                        // The index flags move from 0x70 down to 0xe, so dirty 0x22 gives (0x22
                        // shr 3) and 0xe = 4; the outer changed bits shift left by 3 under masks
                        // 0x380 and 0xe000.
                        VideoTile(
                            index,
                            tiles[index],
                            onLinkClick,
                            null,
                            actualShowAsSkeleton,
                            itemComposer,
                            ((((dirty and 0x70) or (dirty and 0xe)) shr 3) and 0xe) or 0x40 or
                                ((changed shl 3) and 0x380) or ((changed shl 3) and 0xe000),
                            8,
                        )
                        if (m_2.O()) {
                            m_2.Y()
                        }
                    }
                } as Function4<l0.h_2, Int, k_2, Int, Unit>,
            )
        },
        restartComposer,
        24960,
        234,
    )
    if (m_2.O()) {
        m_2.Y()
    }
    // The restart lambda reruns with the resolved modifier and flag, changed or 1, and the same
    // default mask, so defaulted values are replaced again.
    restartComposer.k()?.a { nextComposer: k_2, _: Int ->
        CarouselSection(
            carouselData,
            onLinkClick,
            actualModifier,
            actualShowAsSkeleton,
            nextComposer,
            k1_2.a(changed or 1),
            default,
        )
    }
}

fun PreviewHomeCarouselSection(composer: k_2, changed: Int) {
    val restartComposer = composer.h(1558943211)
    // The preview takes no arguments, so only a zero mask lets it skip.
    if (changed == 0 && restartComposer.i()) {
        restartComposer.H()
    } else {
        if (m_2.O()) {
            m_2.Z(
                1558943211,
                changed,
                -1,
                "nl.garnolin.mcdpg.amalia.destination.video.common.section.carousel.PreviewHomeCarouselSection (CarouselSection.kt:50)",
            )
        }
        Preview(false, null, null, null, CarouselSectionSingletons.lambda1, restartComposer, 24576, 15)
        if (m_2.O()) {
            m_2.Y()
        }
    }
    restartComposer.k()?.a { nextComposer: k_2, _: Int ->
        PreviewHomeCarouselSection(nextComposer, k1_2.a(changed or 1))
    }
}
