/*
 * Holds fixed composable lambdas as object properties, so each lambda is built once and reused on
 * every recomposition. Two of them draw resources directly: a sections icon tinted from a colour
 * resource, and a title styled text. The rest call Toolbar, each with a different fixed set of
 * arguments. Resources are looked up inside the lambdas, so these must run within composition.
 */
package app.toolbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.AppTextStyle
import app.ui.StyledText
import be.pellatix.android.news.mobilehln.R

public object ToolbarComposableSingletons {
  /**
   * The contentDescription comes from a string resource, so the icon has a localized label for
   * accessibility.
   */
  public val `sectionsIcon`: @Composable () -> Unit = {
    val `painter`: Painter = painterResource(id = R.drawable.ic_sections_menu)
    val `tint`: Color = colorResource(id = R.color.primaryTitleColor)
    Icon(painter = painter, contentDescription = stringResource(id = R.string.sections), tint = tint)
  }

  public val `searchTitle`: @Composable () -> Unit = {
    StyledText(style = AppTextStyle.Title, text = stringResource(id = R.string.search_title))
  }

  /**
   * Differs from plainSwitch only in its fourth argument, which is true.
   */
  public val `searchField`: @Composable () -> Unit = {
    Toolbar(null, null, false, true)
  }

  public val `sportLabel`: @Composable () -> Unit = {
    Toolbar(null, "Sport", false, false)
  }

  public val `rotterdamLabel`: @Composable () -> Unit = {
    Toolbar("Rotterdam", null, false, false)
  }

  public val `checkedSwitch`: @Composable () -> Unit = {
    Toolbar(null, null, true, false)
  }

  /**
   * Same arguments as checkedSwitch, plus divider = true.
   */
  public val `checkedSwitchBorder`: @Composable () -> Unit = {
    Toolbar(null, null, true, false, divider = true)
  }

  public val `plainSwitch`: @Composable () -> Unit = {
    Toolbar(null, null, false, false)
  }

  /**
   * Same arguments as plainSwitch, plus a colorHex given as a hex colour string.
   */
  public val `greyLabel`: @Composable () -> Unit = {
    Toolbar(null, null, false, false, colorHex = "#888888")
  }
}
