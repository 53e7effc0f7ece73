/*
 * Callbacks a fragment hands on to an extension: teardown of its view, creation and selection of
 * its options menu, and the three stages of a support-library cursor loader. Each one takes the
 * context or loader the fragment itself received.
 */
package mobi.zennotix.pellatix.common.interfaces;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.MenuItem;

/**
 * An extension of a BaseExtendableFragment: its options menu and its cursor loader.
 */
public interface BaseArticleFragmentInterface {

    void onDestroyView(Fragment fragment);

    void onCreateOptionsMenu(Context context, Menu menu);

    boolean onOptionsItemSelected(MenuItem item);

    Loader<Cursor> onCreateLoader(Context context, int loaderId, Bundle bundle);

    void onLoadFinished(Context context, Loader<Cursor> loader, Cursor cursor);

    void onLoaderReset(Loader<Cursor> loader);
}
