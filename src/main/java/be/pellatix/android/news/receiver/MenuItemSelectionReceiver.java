/*
 * Signals a menu item selection as a local broadcast without extras; each such broadcast makes the
 * receiver call itemSelected on its handler.
 */
package be.pellatix.android.news.receiver;

import android.content.Context;
import android.content.Intent;

public final class MenuItemSelectionReceiver extends LocalReceiver<MenuItemSelectionHandler> {
    private static final String MENU_ITEM_SELECTION = getUri("MENU_ITEM_SELECTION");

    public MenuItemSelectionReceiver(MenuItemSelectionHandler handler) {
        super(handler, MENU_ITEM_SELECTION);
    }

    public static Intent createIntent() {
        return new Intent(MENU_ITEM_SELECTION);
    }
    
    @Override
    protected void onReceive(MenuItemSelectionHandler handler, Context context, Intent intent) {
        handler.itemSelected();
    }
}
