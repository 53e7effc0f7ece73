package banner.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import be.pellatix.advertising.banner.xandr.model.Color

/** One node of a native ad's creative, drawn in Compose. */
abstract class BaseViewModel {
    @Composable
    abstract fun ComposedView(modifier: Modifier)
}

/** A node that other nodes draw inside their own (labels, buttons, the lead form's pages). */
typealias ComposableViewModel = BaseViewModel

/** The config's colour as Compose draws it. */
fun Color.toComposeColor(): ComposeColor = ComposeColor(argb)

fun Color.toColor(): ComposeColor = toComposeColor()

@JvmName("toComposeColorOf")
fun toComposeColor(color: Color): ComposeColor = color.toComposeColor()

fun composeColor(color: Color): ComposeColor = color.toComposeColor()

fun getColor(color: Color): ComposeColor = color.toComposeColor()
