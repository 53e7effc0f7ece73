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
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.forEach
import androidx.navigation.NavOptions
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import navigationitems.SausageItem
import notifications.NotificationBundle
import temptation.TemptationView

/** The launcher: the navigation host of the app's tabs and screens, and the React Native host. */
class MainActivity : NavHostActivity(), MainViewModelProvider, DefaultHardwareBackBtnHandler {

    private val holder by lazy { ReactInstanceHolder(application, listOf(AppReactPackage(), AdsReactPackage(), MCDPGAmaliaEnginePackage(), MCDPGAmaliaPodcastUIPackage(), MCDPGAmaliaVideoUIPackage())) }

    fun getReactInstanceHolder(): ReactInstanceHolder = holder

    private val mainViewModel by lazy {
        val app = application as MainApplication
        ViewModelProvider(this, viewModelFactory {
            initializer {
                MainViewModel(DeeplinkUseCase(), AppRefreshHandler(SystemClock::elapsedRealtime), NavBarNotificationsService(app), ThemingRepository(),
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
        mainViewModel.getDeeplinkLiveData().observe(this) { link -> link?.let { route(Uri.parse(it.url)); mainViewModel.clearDeeplink() } }
        mainViewModel.checkSSO(this)
        mainViewModel.getForceUpdateLiveData().observe(this) { required -> if (required) showForceUpdate() }
        if (savedInstanceState == null) {
            mainViewModel.updateAppOpensCount()
            mainViewModel.showRatingPrompt(this)
        }
        lifecycleScope.launch { mainViewModel.getState().collect { showBadges(it.badgeList.map { badge -> badge.id }); showPaywall(it.temptationView) } }
        navHost().navController.addOnDestinationChangedListener { _, destination, _ ->
            // A paywall goes with the content it was asked for; opening a badged tab marks its badge seen.
            mainViewModel.resetTemptationState()
            mainViewModel.getState().value.badgeList.find { tabId(it.id) == destination.id }
                ?.let { mainViewModel.bumpLastClickedNotificationVersion(NotificationBundle(it.id, it.version)) }
        }
        if (savedInstanceState == null) PushPayloadIntents.get(intent)?.let { mainViewModel.handlePushOpen(it, applicationContext) }
        // Articles that JavaScript opens (NavigationModule.openArticles) show in the article pager.
        lifecycleScope.launch {
            NavigationModule.onArticleTap.collect { (active, urls) ->
                navHost().navController.navigate(R.id.article_pager, bundleOf("articleIds" to urls.toTypedArray(), "selectedArticleId" to active))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        holder.reactInstanceManager.onHostResume(this, this)
        // Back after the refresh time: the app starts again at its home, whose content loads anew.
        if (mainViewModel.isRefreshDue()) navHost().navController.navigate(R.id.news_tab, null, NavOptions.Builder().setPopUpTo(R.id.main_navigation, true).build())
    }

    override fun onPause() {
        super.onPause()
        holder.reactInstanceManager.onHostPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        holder.reactInstanceManager.onHostDestroy(this)
    }

    /** A back press goes to JavaScript first; one that it leaves comes back through [invokeDefaultOnBackPressed]. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = holder.reactInstanceManager.onBackPressed()

    @Suppress("DEPRECATION")
    override fun invokeDefaultOnBackPressed() = super.onBackPressed()

    /** A badge's id names its tab: the id of the tab's menu item (0 for none). */
    private fun tabId(badgeId: String) = resources.getIdentifier(badgeId, "id", packageName)

    private fun showBadges(badgeIds: List<String>) {
        val tabs = findViewById<SausageNavigationView>(R.id.bottom_navigation)!!
        val badged = badgeIds.mapNotNull { tabs.menu.findItem(tabId(it)) }
        tabs.menu.forEach { if (it !in badged) tabs.removeBadge(it.itemId) }
        tabs.showBadges(badged.map { SausageItem(it.itemId) })
    }

    /** The paywall that the state holds, over the content at its position (TOP, BOTTOM, else all of it). */
    private fun showPaywall(paywall: TemptationView?) {
        val content = findViewById<FrameLayout>(R.id.main_content)!!
        content.removeViews(1, content.childCount - 1)
        val view = paywall?.view ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        val gravity = when (paywall.position) { "TOP" -> Gravity.TOP; "BOTTOM" -> Gravity.BOTTOM; else -> Gravity.FILL }
        content.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, if (gravity == Gravity.FILL) FrameLayout.LayoutParams.MATCH_PARENT else FrameLayout.LayoutParams.WRAP_CONTENT, gravity))
    }

    /** This version is below the lowest one the config allows: the only way on is the store's update. */
    private fun showForceUpdate() {
        AlertDialog.Builder(this).setTitle(R.string.force_update_title).setMessage(R.string.force_update_message).setCancelable(false)
            .setPositiveButton(R.string.force_update_button) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                finish()
            }.show()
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
