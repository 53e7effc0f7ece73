package widgets

import android.content.Context
import weather.WeatherInfo

/** Keeps the last weather for the home-screen weather widget (preferences "weather_widget"); the widget itself is not in this program. */
class WeatherWidgetUpdater {
    fun update(info: WeatherInfo, context: Context) {
        context.getSharedPreferences("weather_widget", Context.MODE_PRIVATE).edit()
            .putString("location", info.locationName)
            .putFloat("temperature", info.temperature.toFloat())
            .putString("description", info.description)
            .apply()
    }
}
