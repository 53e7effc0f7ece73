/*
 * Holds the resource ids that describe one popup step.
 */
package popup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PopupStep(
    @StringRes val title: Int,
    @StringRes val subTitle: Int,
    @DrawableRes val image: Int,
    @StringRes val buttonText: Int,
)
