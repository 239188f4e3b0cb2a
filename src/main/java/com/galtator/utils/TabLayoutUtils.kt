package com.galtator.utils

import android.view.View
import com.flyco.tablayout.CommonTabLayout

object TabLayoutUtils {
    /** Selects the first tab; a bar with a single tab is hidden, as there is nothing to switch to. */
    fun initTabLayout(tabLayout: CommonTabLayout) {
        tabLayout.currentTab = 0
        tabLayout.visibility = if (tabLayout.tabCount > 1) View.VISIBLE else View.GONE
    }
}
