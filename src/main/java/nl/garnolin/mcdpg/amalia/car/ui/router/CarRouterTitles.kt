package nl.garnolin.mcdpg.amalia.car.ui.router

import android.content.Context
import nl.garnolin.mcdpg.amalia.car.R
import nl.garnolin.mcdpg.amalia.car.ui.browser.CarMediaLibraryCallback

/** The titles of the car's browsable routes (the podcast and radio tabs), by their path, as the car's views are tracked. */
class CarRouterTitles(context: Context) {
    val values: Map<String, String> = mapOf(
        CarMediaLibraryCallback.PODCASTS to context.getString(R.string.mcdpg_car_tab_podcasts),
        CarMediaLibraryCallback.RADIO to context.getString(R.string.mcdpg_car_tab_radio),
    )
}
