package be.pellatix.android.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import be.pellatix.android.news.activity.PushMessageActivity;
import be.pellatix.android.news.activity.SplashActivity;
import be.pellatix.android.news.activity.StartpageActivity;
import be.pellatix.android.news.adapter.MenuAdapter;
import be.pellatix.android.news.view.menu.DrawerMenuList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StartpageTest extends OldestAppTestBase {

    @Test
    public void startPageShowsItemsWithAdsAndDrawerAndAsksForPushOnFirstLaunch() throws Exception {
        Intent fromSplash = awaitStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        StartpageActivity startpage = Robolectric.buildActivity(StartpageActivity.class, fromSplash).setup().get();
        await(() -> startpage.getDPPView().hasContent());

        ListView list = startpage.findViewById(R.id.startpage_scrollview);
        // 4 items, an ad after the first untitled big photo, the carousel header and the portal buttons
        assertEquals(7, list.getAdapter().getCount());

        DrawerMenuList drawer = startpage.findViewById(R.id.menuListView);
        MenuAdapter menu = (MenuAdapter) drawer.getExpandableListAdapter();
        assertEquals("Home", menu.getChild(0, 0).getTitle());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PushMessageActivity.class.getName(), awaitStarted(startpage).getComponent().getClassName());
    }
}
