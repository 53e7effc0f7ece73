package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider
import java.util.EnumSet
import kotlin.reflect.KClass

/**
 * Previews a composable once for every constant of the enum, in declaration order.
 */
internal open class EnumPreviewParameterProvider<T : Enum<T>>(
    kClass: KClass<T>,
) : CollectionPreviewParameterProvider<T>(EnumSet.allOf(kClass.java))
