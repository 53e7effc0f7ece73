/*
 * Builds the app info screen in Compose: the app's name, then its version as reported by the
 * package manager, in a padded column inside the app theme. The version is read once, when the
 * view is created, and handed to the composition as a plain string.
 */
package com.pritefen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import be.pellatix.android.news.mobilehln.R
import ui.AppTheme

/** The app's name and version (settings graph: app_info_screen). */
class AppInfoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // content lives as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // A null versionName becomes an empty string, so the format argument is never null.
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            setContent {
                AppTheme {
                    Surface {
                        Column(Modifier.padding(16.dp)) {
                            Text(stringResource(R.string.app_name), style = MaterialTheme.typography.titleLarge)
                            // The version fills the placeholder of the app_info_version string
                            // resource.
                            Text(stringResource(R.string.app_info_version, version), Modifier.padding(top = 8.dp))
                        }
                    }
                }
            }
        }
}
