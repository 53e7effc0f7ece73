/*
 * Builds and drives the consent privacy screen. initLayoutViewResource inflates and styles the
 * view, and loadConsentPrivacyData checks the fallback link and starts the use case. The class
 * itself receives the result as a ConsentPrivacyResponseCallback: on success it fills in the text
 * and wires both buttons. The stored view is the shared state, and results that arrive before it
 * exists go to the error callback instead. A network receiver can only be registered once the view
 * exists.
 */
package be.pellatix.consent_privacy_sdk_android.presentation

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import be.pellatix.consent_privacy_sdk_android.R
import be.pellatix.consent_privacy_sdk_android.data.ConsentPrivacyRepository
import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyApiConfig
import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyErrorCallback
import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyLayoutConfig
import be.pellatix.consent_privacy_sdk_android.domain.ConsentPrivacyResponseCallback
import be.pellatix.consent_privacy_sdk_android.domain.LoadConsentPrivacyObjectUseCase
import be.pellatix.consent_privacy_sdk_android.domain.networklistener.NetworkChangeReceiver
import be.evvetec.substratum.threading.ThreadExecutor

/**
 * _runnable runs when the accept button is tapped. _errorCallback receives load, view and network
 * errors.
 */
class ConsentPrivacyApi(
        private val _config: ConsentPrivacyApiConfig,
        private val _runnable: Runnable,
        private val _errorCallback: ConsentPrivacyErrorCallback)
    : ConsentPrivacyResponseCallback {

    /**
     * Null until initLayoutViewResource runs. Both retrieval callbacks check it before touching
     * any child view.
     */
    private var _view: View? = null
    /**
     * Assigned only in registerNetworkListener, so unregisterNetworkListener expects that method
     * to have run first.
     */
    private lateinit var _networkListener: NetworkChangeReceiver
    private val _repo = ConsentPrivacyRepository()
    /**
     * Context the current receiver was registered with, or null. It lets a repeated registration
     * unregister the old receiver first.
     */
    private var _registeredContext: Context? = null

    /***
     *  Repeated call of this method will reset the previous instance of the [ConsentPrivacyApi._view]
     *  class field, it will also lose the listeners that were created for the previously created instance
     *
     *  @Param inflater: LayoutInflater instance injected from the context of the view|activity.
     *  @Param layoutConfig: see @ConsentPrivacyLayoutConfig
     *  @return View: the instantiated view of CPS
     */
    fun initLayoutViewResource(inflater: LayoutInflater, layoutConfig: ConsentPrivacyLayoutConfig): View {
        // Inflated without a parent, so the caller has to attach the returned view itself.
        val view = inflater.inflate(R.layout.onboarding_privacy_view, null)!!

        with(view){
            findViewById<View>(R.id.onboarding_privacy_view_red_view)!!.setBackgroundResource(layoutConfig.topAccentColorResId)
            findViewById<ImageView>(R.id.onboarding_privacy_view_img)!!.setImageDrawable(resources.getDrawable(layoutConfig.logoResId))
            findViewById<Button>(R.id.onboarding_consentdialog_accept_btn)!!.setBackgroundResource(layoutConfig.buttonColorResId)

            // With any logo other than the default GDPR drawable, the title text is hidden.
            if (layoutConfig.logoResId != R.drawable.ic_gdpr) {
                val titleText = findViewById<TextView>(R.id.onboarding_privacy_view_txt)
                titleText!!.visibility = View.GONE
            }

            // The cast requires the info button's background to be a GradientDrawable. Its 1-pixel
            // stroke and its text both take the button color.
            findViewById<Button>(R.id.onboarding_consentdialog_info_btn)!!.apply {
                (background as GradientDrawable).setStroke(1, resources.getColor(layoutConfig.buttonColorResId))
                setTextColor(resources.getColor(layoutConfig.buttonColorResId))
            }

            findViewById<ProgressBar>(R.id.onboarding_privacy_view_progressBar)!!.apply {
                // SRC_IN tints the spinner with the accent color while keeping its shape.
                indeterminateDrawable.setColorFilter(
                        resources.getColor(layoutConfig.topAccentColorResId),
                        PorterDuff.Mode.SRC_IN)
            }

            // Only the exact value "FR" switches the three texts to French strings. Any other
            // value, including "fr", keeps the layout's own strings.
            if(_config.endpointConfig.language == "FR"){
                findViewById<TextView>(R.id.onboarding_privacy_view_txt)!!.setText(R.string.onboarding_privacy_view_title_FR)
                findViewById<TextView>(R.id.onboarding_consentdialog_info_btn)!!.setText(R.string.onboarding_privacy_dialog_more_info_button_FR)
                findViewById<TextView>(R.id.onboarding_consentdialog_accept_btn)!!.setText(R.string.onboarding_privacy_dialog_button_FR)
            }
        }

        // Replacing _view means an earlier view no longer gets results or click listeners.
        _view = view
        return view
    }

    /***
     *  !IMPORTANT: How privacy text is loaded:
     *  1. The fallback link must resolve to an activity, otherwise a RuntimeException is thrown
     *  2. The privacy text is loaded via @LoadConsentPrivacyObjectUseCase using 'endpointConfig'
     *  3. The result is delivered to onRetrievalSuccesful or onRetrievalFailed
     *
     */
    fun loadConsentPrivacyData(context: Context) {
        // Fails before any network work starts. A null resolveActivity result and a parse error
        // alike become a RuntimeException that names the link.
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(_config.clientPrivacyFallbackLink))
                    .resolveActivity(context.packageManager) ?: throw Exception("fail")
        } catch (e: Exception) {
            throw RuntimeException("ConsentPrivacyApi: Invalid fallback link structure - ${_config.clientPrivacyFallbackLink}!")
        }

        try {
            // The use case reports back through onRetrievalSuccesful or onRetrievalFailed below.
            // Only exceptions thrown while creating or starting it reach this catch.
            LoadConsentPrivacyObjectUseCase(
                    ThreadExecutor.INSTANCE,
                    _repo,
                    _config.endpointConfig,
                    this,
                    context
            ).execute()
        } catch (e: Exception) {
            _errorCallback.onFailedToLoadPrivacyDataError(e)
        }
    }

    fun registerNetworkListener(context: Context) {
        // initLayoutViewResource has to run before this method.
        if (_view == null) {
            throw RuntimeException("Can't register network listener before view has been initialised with 'initLayoutViewResource()'!")
        }

        // Each call replaces the stored receiver, unregistering the previous one if it is still
        // registered.
        _registeredContext?.unregisterReceiver(_networkListener)
        // Stays null if registerReceiver throws, so no stale context is kept.
        _registeredContext = null
        _networkListener = NetworkChangeReceiver(_errorCallback)

        // Each connectivity-change broadcast makes the receiver check again for an active network.
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        context.registerReceiver(_networkListener, intentFilter)
        _registeredContext = context
    }

    /***
     * !IMPORTANT: Unregistering the listener is as important as registering it. Otherwise it will persist.
     *
     */
    fun unregisterNetworkListener(context: Context) {
        // Pass the context used in registerNetworkListener. Clearing _registeredContext stops a
        // later registration from unregistering this receiver a second time.
        context.unregisterReceiver(_networkListener)
        _registeredContext = null
    }

    override fun onRetrievalSuccesful(htmlText: String, context: Context) {
        // A result can arrive when loadConsentPrivacyData ran before initLayoutViewResource. In
        // that case the error is reported rather than thrown.
        if (_view == null) {
            _errorCallback.onViewNotInitializedError("initLayoutViewResource 'view' element is null, cannot show privacy text!")

            return
        }

        _view!!.findViewById<ProgressBar>(R.id.onboarding_privacy_view_progressBar)!!.visibility = View.GONE

        _view!!.findViewById<TextView>(R.id.onboarding_consentdialog_txt)!!.apply {
            // The two-argument overload with FROM_HTML_MODE_LEGACY needs API 24 (N), so older
            // devices use the single-argument form.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(htmlText)
            }

            // Makes the links inside the rendered HTML respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // These click listeners are set only here, after a successful retrieval.
        _view!!.findViewById<Button>(R.id.onboarding_consentdialog_accept_btn)!!.setOnClickListener {
            _runnable.run()
        }

        _view!!.findViewById<Button>(R.id.onboarding_consentdialog_info_btn)!!.setOnClickListener {
            // Opens the fallback link that loadConsentPrivacyData already checked, using the
            // context passed through the use case.
            Intent(Intent.ACTION_VIEW, Uri.parse(_config.clientPrivacyFallbackLink)).also {
                context.startActivity(it)
            }
        }
    }

    /**
     * Without a view, the exception is only forwarded. With one, the spinner is hidden and a fixed
     * message shown before forwarding.
     */
    override fun onRetrievalFailed(retrievalFailedException: Exception) {
        if (_view == null) {
            _errorCallback.onFailedToLoadPrivacyDataError(retrievalFailedException)

            return
        }

        _view!!.findViewById<ProgressBar>(R.id.onboarding_privacy_view_progressBar)!!.visibility = View.GONE

        _view!!.findViewById<TextView>(R.id.onboarding_consentdialog_txt)!!.apply {
            text = "Failed to load privacy text..."
        }

        _errorCallback.onFailedToLoadPrivacyDataError(retrievalFailedException)
    }
}
