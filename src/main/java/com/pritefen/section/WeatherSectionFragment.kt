/*
 * Records a page view for the weather section whenever the shared main view model emits state, and
 * asks that view model to load weather when a refresh starts. The view model comes from the
 * hosting activity. If the activity is not a MainViewModelProvider, it is null and both the
 * subscription and the refresh do nothing.
 */
package com.pritefen.section

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import be.pellatix.android.news.mobilehln.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import main.MainViewModelProvider
import weather.WeatherLocation

class WeatherSectionFragment(
    @LayoutRes contentLayoutId: Int = R.layout.fragment_section,
) : SectionFragment(contentLayoutId) {
    private val viewModel by lazy { (activity as? MainViewModelProvider)?.mainViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeToLocationChange()
    }

    override fun onRefreshDataStart(key: String) {
        viewModel?.loadWeather(requireContext())
    }

    /**
     * Collection runs in lifecycleScope while the fragment is at least CREATED. Every emitted
     * state triggers a page view, not only changes to the location.
     */
    private fun subscribeToLocationChange() {
        viewModel
            ?.getState()
            ?.onEach { state ->
                trackWeather(state.weatherData?.location)
            }?.catch { it.printStackTrace() }
            ?.flowWithLifecycle(lifecycle = lifecycle, minActiveState = Lifecycle.State.CREATED)
            ?.launchIn(lifecycleScope)
    }

    private fun trackWeather(location: WeatherLocation?) {
        if (location == null) {
            getTracker().trackPageView("weather")
        } else {
            // Only the first four characters of the code go into the page path
            getTracker().trackPageView("weather/${location.name}/${location.postalCode.take(4)}")
        }
    }

    companion object
}
