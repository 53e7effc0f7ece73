package com.pritefen

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import be.pellatix.android.news.mobilehln.R
import push.PushPayloadIntents
import to.ConsentManager

/**
 * Asks for the privacy choices when none is stored (or when opened as a modal), then opens the app
 * with the link or push it was started for.
 */
class ConsentPrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ConsentManager.hasChosen() && !intent.getBooleanExtra(EXTRA_MODAL, false)) {
            continueToApp()
            return
        }
        setContentView(R.layout.activity_consent_privacy)
        findViewById<Button>(R.id.consent_accept)!!.setOnClickListener { choose(true) }
        findViewById<Button>(R.id.consent_decline)!!.setOnClickListener { choose(false) }
    }

    private fun choose(accepted: Boolean) {
        ConsentManager.saveChoice(accepted)
        if (intent.getBooleanExtra(EXTRA_MODAL, false)) finish() else continueToApp()
    }

    private fun continueToApp() {
        val link = intent.data?.toString() ?: PushPayloadIntents.get(intent)?.url
        link?.let { WorldContainerFragment.setDeeplinkUrl(it) }
        startActivity(Intent(this, MainActivity::class.java).apply { intent.extras?.let { putExtras(it) } })
        finish()
    }

    companion object {
        const val EXTRA_MODAL = "modal"
    }
}
