package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable on a phone and on a tablet in both orientations.
 */
@Preview(name = "phone", device = Devices.PHONE)
@Preview(name = "tablet landscape", device = Devices.TABLET)
@Preview(name = "tablet portrait", device = "spec:width=800dp,height=1280dp,dpi=240")
annotation class DevicePreviews
