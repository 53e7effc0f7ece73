package com.pritefen.onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pritefen.push.PushChannelsListFragment
import com.pritefen.push.PushViewModel

/** The onboarding step for push: the push categories' list, without the settings' toolbar; the choice is sent when it stops. */
class OnBoardingPushNotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, PushChannelsListFragment()).commit()
        }
    }

    override fun onStop() {
        super.onStop()
        ViewModelProvider(this)[PushViewModel::class.java].onScreenStopped()
    }
}
