package com.pritefen.menu.sausage

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.navigation.NavController
import be.pellatix.android.news.mobilehln.R
import com.google.android.material.navigation.d_2
import navigationitems.SausageItem
import navigationmenu.SausageNavigationMenu
import vi.b_2
import x8.f_2

class SausageNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = net.pellatix.pipoidcsdk.R.attr.bottomNavigationStyle,
    defStyleRes: Int = net.pellatix.pipoidcsdk.R.style.Widget_Design_BottomNavigationView,
) : b_2(context, attrs, defStyleAttr, defStyleRes) {

    override fun c(context: Context): d_2 {
        return SausageNavigationMenu(context)
    }

    init {
        menu.clear()
        e(R.menu.bottom_navigation_menu)
    }

    fun showBadges(list: List<SausageItem?>) {
        for (item in list) {
            item?.let { noNullSausageItem ->
                val menuRes = noNullSausageItem.menuRes
                // Badges are only added once the menu view is attached to a parent
                (menuView as ViewGroup).parent?.let {
                    val badgeDrawable = d(menuRes)
                    badgeDrawable.S(true)
                    badgeDrawable.O(m4.a_2.getColor(context, R.color.brandColor))
                    badgeDrawable.P(2)
                }
            }
        }
    }

    fun setupWithNavController(navController: NavController) {
        f_2.g(this, navController)
    }
}
