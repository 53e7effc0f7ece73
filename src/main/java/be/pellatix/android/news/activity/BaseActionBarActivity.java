/*
 * Wraps each screen's layout in a navigation-drawer shell and sets up the action bar according to
 * navigationType. addContentLayout sets the shared drawer layout and inflates the screen's layout
 * into its content frame. It wires the drawer toggle only for SHOW_MENU and then configures the
 * action bar. onPostCreate syncs the toggle, and onOptionsItemSelected routes items through
 * baseActionbarActionPressed. Back broadcasts a menu-selection intent and clears the current menu
 * item before leaving.
 */
package be.pellatix.android.news.activity;

import android.os.Bundle;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.receiver.MenuItemSelectionReceiver;
import be.pellatix.android.news.view.menu.DrawerMenuList;

public class BaseActionBarActivity extends AppCompatActivity implements IDPPBaseActionBarActivity {

    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;

    /**
     * Replaces the whole content view on each call, so a later call such as
     * BaseActivity.showLoadingView swaps out the earlier screen layout.
     */
    public void addContentLayout(int layout) {
        setContentView(R.layout.base_navigation_drawer_layout);

        FrameLayout contentRootLayout = (FrameLayout) findViewById(R.id.contentFrame);
        getLayoutInflater().inflate(layout, contentRootLayout);

        // For any other navigation type mDrawerLayout and mDrawerToggle stay null, which
        // closeDrawer, finish, onPostCreate and baseActionbarActionPressed all check.
        if(navigationType() == NavigationType.SHOW_MENU) {
            configureMenuButton();
        }

        configureActionBar();
    }

    protected void configureActionBar() {
        if(!isActionBarHidden()) {
            // NO_ACTION turns the home button off, and only UP_BUTTON shows the title, which is
            // set to an empty string here.
            getSupportActionBar().setHomeButtonEnabled(navigationType() != NavigationType.NO_ACTION);
            getSupportActionBar().setDisplayHomeAsUpEnabled(navigationType() != NavigationType.NO_ACTION);
            getSupportActionBar().setDisplayShowTitleEnabled(navigationType() == NavigationType.UP_BUTTON);
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Subclasses that return true skip every action bar call in configureActionBar.
     */
    protected boolean isActionBarHidden() {
        return false;
    }

    private void configureMenuButton() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.menuDrawerLayout);

        if(mDrawerLayout != null) {
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                    R.drawable.ic_drawer, 0, 0);
            mDrawerLayout.setDrawerListener(mDrawerToggle);
        }
    }

    public void closeDrawer() {
        if (mDrawerLayout!=null) {
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Sync the toggle state after onRestoreInstanceState has occurred.
        if(mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (baseActionbarActionPressed(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.SHOW_MENU;
    }

    public boolean baseActionbarActionPressed(MenuItem item) {
        boolean handled = false;
        // With a drawer, the toggle consumes the home press, so home opens or closes the drawer.
        // Without one, home finishes the activity unless the type is NO_ACTION.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            handled = true;
        }
        else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    if(navigationType() != NavigationType.NO_ACTION) {
                        finish();
                        handled = true;
                    }
                    break;
            }
        }

        return handled;
    }

    @Override
    public void finish() {
        // The drawer menu is told about the finish only when a drawer was set up.
        if(mDrawerLayout != null) {
            getDrawerMenuList().activityFinished();
        }

        super.finish();
    }

    /**
     * getDrawerMenuList dereferences mDrawerLayout, so this needs the drawer that only SHOW_MENU
     * sets up.
     */
    public be.pellatix.android.news.model.MenuItem getSearchMenuItem() {
        DrawerMenuList menuListView = getDrawerMenuList();
        return menuListView.getSearchMenuItem();
    }

    public DrawerMenuList getDrawerMenuList() {
        return (DrawerMenuList) mDrawerLayout.findViewById(R.id.menuListView);
    }

    @Override
    public void onBackPressed() {
        // Tells receivers about the menu selection and clears the current menu item before the
        // activity goes back.
        LocalBroadcastManager.getInstance(this).sendBroadcast(MenuItemSelectionReceiver.createIntent());
        AppState.getInstance().setCurrentMenuItem(null);

        super.onBackPressed();
    }

    public enum NavigationType {
        SHOW_MENU,
        UP_BUTTON,
        NO_ACTION
    }
}
