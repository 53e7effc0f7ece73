package mobi.zennotix.android.pellatix.hln.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import mobi.zennotix.android.pellatix.hln.fragments.SimpleWebViewFragment;

/**
 * One web page with a title, such as the terms of use or the privacy policy.
 */
public class SimpleWebViewActivity extends AbstractFragmentActivity {

    public static Intent getIntent(Context context, String title, String url) {
        return new Intent(context, SimpleWebViewActivity.class)
                .putExtra("title", title)
                .putExtra("url", url);
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return SimpleWebViewFragment.class;
    }
}
