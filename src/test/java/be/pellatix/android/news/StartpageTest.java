/*
 * Starts the app the way a user does, splash and then start page, and checks the loaded start
 * page. One test counts the list rows, reads the drawer menu and answers the first-launch push
 * dialog, which must open the push settings. The other scrolls the big photo tile into view and
 * compares the positions of its image and label after layout.
 */
package be.pellatix.android.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import be.pellatix.android.news.activity.PushMessageActivity;
import be.pellatix.android.news.activity.SplashActivity;
import be.pellatix.android.news.activity.StartpageActivity;
import be.pellatix.android.news.adapter.MenuAdapter;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.view.menu.DrawerMenuList;
import be.pellatix.android.news.view.startpage.StartpageBigPhotoArticleView;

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

    /** The app's start: the splash opens the start page, which then loads its content. */
    private static StartpageActivity startpageFromTheSplash() throws InterruptedException {
        // The splash's started intent carries the loaded content, so the start page is built from
        // that intent rather than from a plain one.
        Intent fromSplash = awaitStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        StartpageActivity startpage = Robolectric.buildActivity(StartpageActivity.class, fromSplash).setup().get();
        // The start page loads more after setup, so the helper waits until its view reports
        // content before any test reads the list.
        await(() -> startpage.getDPPView().hasContent());
        return startpage;
    }

    @Test
    public void startPageShowsItemsWithAdsAndDrawerAndAsksForPushOnFirstLaunch() throws Exception {
        StartpageActivity startpage = startpageFromTheSplash();

        ListView list = startpage.findViewById(R.id.startpage_scrollview);
        // 4 items, an ad after the first untitled big photo, the carousel header and the portal buttons
        assertEquals(7, list.getAdapter().getCount());

        DrawerMenuList drawer = startpage.findViewById(R.id.menuListView);
        MenuAdapter menu = (MenuAdapter) drawer.getExpandableListAdapter();
        // Group 0, child 0 of the drawer menu must be the Home entry.
        assertEquals("Home", menu.getChild(0, 0).getTitle());

        // The first-launch push dialog is shown during setup; its positive button must open the
        // push settings screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PushMessageActivity.class.getName(), awaitStarted(startpage).getComponent().getClassName());
    }

    @Test
    public void theBigPhotoTileShowsItsImageBelowItsTopLabel() throws Exception {
        StartpageActivity startpage = startpageFromTheSplash();

        ListView list = startpage.findViewById(R.id.startpage_scrollview);
        // scrolls the big photo block to the top, below the carousel and the buttons
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each match overwrites the selection, so the list ends up at the last BIGPHOTO block.
            if (list.getAdapter().getItem(i) instanceof Block && ((Block) list.getAdapter().getItem(i)).getType() == Block.BlockType.BIGPHOTO) {
                list.setSelection(i);
            }
        }
        // An array so the lambda can store the tile it finds.
        ViewGroup[] tile = new ViewGroup[1];
        // Rows are laid out as the looper runs, so the wait repeats until a tile is on screen with
        // a nonzero height; when several tiles are present, the last child wins.
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i) instanceof StartpageBigPhotoArticleView) tile[0] = (ViewGroup) list.getChildAt(i);
            }
            return tile[0] != null && tile[0].getHeight() > 0;
        });
        // the tile holds the image, then its top label, then the title
        View image = tile[0].getChildAt(0);
        View label = tile[0].getChildAt(1);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertTrue(label.getHeight() > 0);
        // A top at or below the label's bottom means the image sits under the label rather than
        // over it; the message shows both values when the check fails.
        assertTrue("image at " + image.getTop() + ", label ends at " + label.getBottom(), image.getTop() >= label.getBottom());
    }
}
