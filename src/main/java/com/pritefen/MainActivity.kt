package com.pritefen

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.pritefen.navigation.NavigationModule
import kotlinx.coroutines.launch
import be.pellatix.advertising.AdsReactPackage
import be.pellatix.android.news.mobilehln.R
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.pellatix.temptationsdk.data.model.ContentType
import androidx.navigation.fragment.NavHostFragment
import com.pritefen.analytics.EntertainmentTrackingObserver
import com.pritefen.menu.NotificationBarColorHandler
import com.pritefen.menu.sausage.SausageNavigationView
import app.predicate.Trigger
import cim.CimConfiguration
import com.pritefen.tracking.mcdpg.cim.MCDPGCimTrackingDispatcher
import com.pritefen.view.MainViewModel
import com.pritefen.webview.FreemiumWebChromeClient
import core.ReactInstanceHolder
import deeplinking.DeeplinkUseCase
import main.MainViewModelProvider
import notifications.NavBarNotificationsService
import providers.CacAuthProvider
import push.PushPayloadIntents
import providers.GameDeeplinkProvider
import rating.RatingUseCase
import refresh.AppRefreshHandler
import theming.ThemingRepository
import nl.garnolin.mcdpg.amalia.rn.bridge.MCDPGAmaliaEnginePackage
import be.pellatix.podcast.reactnative.MCDPGAmaliaPodcastUIPackage
import nl.garnolin.mcdpg.video.ui.rn.MCDPGAmaliaVideoUIPackage

/** The launcher: the navigation host of the app's tabs and screens, and the React Native host. */
class MainActivity : NavHostActivity(), MainViewModelProvider {

    private val holder by lazy { ReactInstanceHolder(application, listOf(AppReactPackage(), AdsReactPackage(), MCDPGAmaliaEnginePackage(), MCDPGAmaliaPodcastUIPackage(), MCDPGAmaliaVideoUIPackage())) }

    fun getReactInstanceHolder(): ReactInstanceHolder = holder

    private val mainViewModel by lazy {
        val app = application as MainApplication
        ViewModelProvider(this, viewModelFactory {
            initializer {
                MainViewModel(DeeplinkUseCase(), AppRefreshHandler(), NavBarNotificationsService(app), ThemingRepository(),
                    app.authSession(), CacAuthProvider(), GameDeeplinkProvider(), RatingUseCase(app))
            }
        })[MainViewModel::class.java]
    }

    override fun mainViewModel(): MainViewModel = mainViewModel

    /** Asks the paywall service whether this content gets a paywall; MainViewModel's state holds it. */
    fun trackContent(contentType: ContentType, contentId: String) = mainViewModel.requestTemptationView(application, contentType, contentId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<SausageNavigationView>(R.id.bottom_navigation)!!.apply {
            setupWithNavController(navHost().navController)
            // Tapping the shown tab again hands its screen the reselect (back to its home, or to the top).
            setOnItemReselectedListener { (navHost().childFragmentManager.primaryNavigationFragment as? Trigger)?.fire() }
        }
        lifecycle.addObserver(EntertainmentTrackingObserver())
        // While the main screen lives, the media SDK's player events go to the CIM video measurement.
        lifecycle.addObserver(MCDPGCimTrackingDispatcher.create(this, CimConfiguration(packageName)))
        lifecycle.addObserver(NotificationBarColorHandler(navHost().navController, window, this))
        mainViewModel.getDeeplinkLiveData().observe(this) { link -> link?.let { route(Uri.parse(it.url)) } }
        if (savedInstanceState == null) PushPayloadIntents.get(intent)?.let { mainViewModel.handlePushOpen(it, applicationContext) }
        // Articles that JavaScript opens (NavigationModule.openArticles) show in the article pager.
        lifecycleScope.launch {
            NavigationModule.onArticleTap.collect { (active, urls) ->
                navHost().navController.navigate(R.id.article_pager, bundleOf("articleIds" to urls.toTypedArray(), "selectedArticleId" to active))
            }
        }
    }

    private fun navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

    /** Whether the user has picked a region: the region picker (region_picker) stores it in the app's database. */
    fun hasRegionSelected(): Boolean =
        kotlinx.coroutines.runBlocking { region.RegionRepositoryImpl(com.pritefen.db.AppDatabase.getInstance(this@MainActivity).dao()).getSelectedRegion() } != null

    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /** Keeps a web page's file input callback until the picker that [FreemiumWebChromeClient] opened answers. */
    fun setFileChooserCallback(callback: ValueCallback<Array<Uri>>?) { fileChooserCallback = callback }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FreemiumWebChromeClient.REQUEST_SELECT_IMAGE_FROM_WEBVIEW) {
            fileChooserCallback?.onReceiveValue(if (resultCode == RESULT_OK) data?.data?.let { arrayOf(it) } else null)
            fileChooserCallback = null
        }
    }
}
