/*
 * Shows one author's UGC articles by adding a UGCOverviewFragment to the activity's root content
 * view. The author id and site name come from the AUTHOR_ID and SITE_NAME intent extras and are
 * passed on as fragment arguments, together with adding disabled and the user photo type.
 * navigationType asks for an up button.
 */
package be.pellatix.android.news.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.view.region.UGCOverviewFragment;

/**
 * This activity displays all the UGC articles of an author.
 * The corresponding author Id and site name must be passed through intent parameters.
 */
public class UGCAuthorOverviewActivity extends BaseActivity {

	public static final String AUTHOR_ID = "AUTHOR_ID";
	public static final String SITE_NAME = "SITE_NAME";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUGCOverviewFragment();

        //configure Actionbar
        configureActionBar();
    }
    
    protected void initUGCOverviewFragment() {
        UGCOverviewFragment fragment = new UGCOverviewFragment();

		Bundle args = new Bundle();
		// getExtras() is used directly, so the starting intent must carry extras. A missing
		// AUTHOR_ID reads as 0.
		args.putLong("authorId", getIntent().getExtras().getLong(AUTHOR_ID));
		args.putString("siteName", getIntent().getExtras().getString(SITE_NAME));
		args.putBoolean("enableAdd", false);
		args.putString("photoType", UGCPhotoType.UGC_PHOTO_USER.toString());
		fragment.setArguments(args);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // android.R.id.content is the window's root content view, so no layout file is inflated
        // here.
        fragmentTransaction.add(android.R.id.content, fragment);
        fragmentTransaction.commit();
    }

	@Override
	public NavigationType navigationType() {
		return NavigationType.UP_BUTTON;
	}

}
