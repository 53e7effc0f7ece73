package weatherapi

import com.google.gson.Gson
import java.net.URL
import vn.ConfigRepository
import weather.WeatherData

/** The weather back end (GET weather, on the config back end's base URL). */
class WeatherApi {
    fun getWeather(): WeatherData = Gson().fromJson(URL(ConfigRepository.baseUrl() + "weather").readText(), WeatherData::class.java)
}
