/*
 * Bottom navigation bar that uses a custom menu view, fills itself from one fixed menu resource,
 * and can show brand-coloured badges and follow a NavController. The base constructor asks
 * createNavigationBarMenuView for the menu view, so the custom view is in place before init
 * rebuilds the menu. showBadges needs the menu view to be attached before any badge appears.
 */
package com.pritefen.menu.sausage

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.navigation.NavController
import be.pellatix.android.news.mobilehln.R
import androidx.core.content.ContextCompat
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarMenuView
import navigationitems.SausageItem
import navigationmenu.SausageNavigationMenu

class SausageNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = net.pellatix.pipoidcsdk.R.attr.bottomNavigationStyle,
    defStyleRes: Int = net.pellatix.pipoidcsdk.R.style.Widget_Design_BottomNavigationView,
) : BottomNavigationView(context, attrs, defStyleAttr, defStyleRes) {

    override fun createNavigationBarMenuView(context: Context): NavigationBarMenuView {
        return SausageNavigationMenu(context)
    }

    init {
        // Clearing first drops any items already inflated from an XML menu attribute, so only the
        // items of bottom_navigation_menu remain.
        menu.clear()
        inflateMenu(R.menu.bottom_navigation_menu)
    }

    fun showBadges(list: List<SausageItem?>) {
        for (item in list) {
            // Null entries are skipped. Badges are keyed by the item's menu resource id, so a
            // repeated item reuses the same badge instead of adding a second one.
            item?.let { noNullSausageItem ->
                val menuRes = noNullSausageItem.menuRes
                // Badges are only added once the menu view is attached to a parent
                (menuView as ViewGroup).parent?.let {
                    val badgeDrawable = getOrCreateBadge(menuRes)
                    badgeDrawable.setVisible(true)
                    badgeDrawable.setBackgroundColor(ContextCompat.getColor(context, R.color.brandColor))
                    badgeDrawable.setVerticalOffset(2)
                }
            }
        }
    }

    fun setupWithNavController(navController: NavController) {
        NavigationUI.setupWithNavController(this, navController)
    }
}
