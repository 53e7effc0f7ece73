/*
 * Turns any enum class into preview parameters, one per constant, in declaration order as EnumSet
 * iterates.
 */
package nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider
import java.util.EnumSet
import kotlin.reflect.KClass

internal open class EnumPreviewParameterProvider<T : Enum<T>>(
    kClass: KClass<T>,
) : CollectionPreviewParameterProvider<T>(
    collection = EnumSet.allOf(kClass.java),
)
