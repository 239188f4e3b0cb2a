/*
 * Routes bottom-tab selections for MainActivity. Each selection notifies the activity and reports
 * the click, then acts on the page stored on the TabEntity at that position: HOME, ADD_VALUE and
 * MINE switch the view pager and tab strip, while PROXY and CREATE launch another screen. The view
 * model's pendingIntent is then cleared. Reselecting the first tab can post createCvmSuccess on
 * the shared bus.
 */
package cn.galtator.cloudphone

import cn.galtator.cloudphone.MainActivity.Page
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.webview.WebViewFragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galtator.R
import com.galtator.TabEntity
import com.britenia.ability.foundation.message.eventbus.Event
import com.britenia.ability.foundation.message.eventbus.EventBus

class TabSelectListener(private val activity: MainActivity, private val tabs: ArrayList<CustomTabEntity>) : OnTabSelectListener {

    override fun onTabSelect(position: Int) {
        activity.onFocusSettled(position)
        activity.reportTabClick(position)

        // A position out of range, or an entry that is not a TabEntity, throws here. Position also
        // indexes the view pager, so tabs must line up one-to-one with its pages.
        val tab = (tabs[position] as TabEntity).page
        val binding = activity.binding
        when (tab) {
            Page.HOME -> {
                Reporter.fireV2(REvent.nav_click("Home"))
                binding.viewPager.setCurrentItem(position, false)
                binding.tabLayout.currentTab = position
                // PROXY and CREATE restore currentIndex, so only pager-backed tabs update it.
                activity.currentIndex = position
            }
            // Proxy and Create open another screen, so the previously selected tab stays highlighted
            Page.PROXY -> {
                binding.tabLayout.currentTab = activity.currentIndex
                Reporter.fireV2(REvent.nav_click("Proxy"))
                WebViewFragment.start(activity, url = "https://cloud.example/share")
            }
            Page.CREATE -> {
                binding.tabLayout.currentTab = activity.currentIndex
                Reporter.fireV2(REvent.nav_click("Buy"))
                CvmActivity.start(activity)
            }
            // ADD_VALUE switches page like HOME and MINE, but it fires no nav_click report.
            Page.ADD_VALUE -> {
                binding.viewPager.setCurrentItem(position, false)
                binding.tabLayout.currentTab = position
                activity.currentIndex = position
            }
            Page.MINE -> {
                Reporter.fireV2(REvent.nav_click("me"))
                binding.viewPager.setCurrentItem(position, false)
                binding.tabLayout.currentTab = position
                activity.currentIndex = position
            }
            else -> {}
        }

        // The pending page selection (a nested intent a page has not yet taken) is cleared for
        // every tab, including PROXY and CREATE.
        activity.viewModel.pendingIntent = null
    }

    override fun onTabReselect(position: Int) {
        val tabView = activity.binding.tabLayout.getTitleView(0)
        // The event is posted only for a reselect of position 0 while tab 0's title equals the
        // create_tab_title string. Every other reselect does nothing.
        if (position == 0 && tabView.text.toString() == activity.resources.getString(R.string.create_tab_title)) {
            EventBus.getInstance().bus.post(Event("createCvmSuccess"))
        }
    }
}
