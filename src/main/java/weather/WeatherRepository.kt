package weather

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import weatherapi.WeatherApi

/** Where the weather is for. */
data class WeatherLocation(val name: String, val postalCode: String)

/** What the weather widget shows. */
data class WeatherInfo(val locationName: String, val temperature: Double, val description: String)

/** The weather back end's answer for one location. */
data class WeatherData(val location: WeatherLocation, val temperature: Double, val description: String) {
    fun weatherInfo(): WeatherInfo = WeatherInfo(location.name, temperature, description)
}

/** The current weather from the weather back end, for the location it picks. */
class WeatherRepository(private val api: WeatherApi) {
    fun getWeather(context: Context): Flow<WeatherData> = flow { emit(api.getWeather()) }
}
