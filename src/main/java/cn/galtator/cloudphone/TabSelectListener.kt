package cn.galtator.cloudphone

import cn.galtator.cloudphone.MainActivity.Tab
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

/**
 * Each tabs entry must be a TabEntity and must line up by index with the tab layout and pager
 * pages.
 */
class TabSelectListener(private val activity: MainActivity, private val tabs: ArrayList<CustomTabEntity>) : OnTabSelectListener {

    override fun armdevice_c(position: Int) {
        activity.onFocusSettled(position)
        MainActivity.updateTabAnalytics(activity, position)

        // Throws if the entry at position is not a TabEntity.
        val tab = (tabs[position] as TabEntity).tab
        val binding = MainActivity.getBinding(activity)
        when (tab) {
            Tab.HOME -> {
                Reporter.fireV2(REvent.nav_click("Home"))
                binding.viewPager.setCurrentItem(position, false)
                binding.tabLayout.currentTab = position
                // The recorded index is what PROXY and CREATE restore the highlight to.
                MainActivity.setCurrentIndex(activity, position)
            }
            // Proxy and Create open another screen, so the previously selected tab stays highlighted
            Tab.PROXY -> {
                binding.tabLayout.currentTab = MainActivity.getCurrentIndex(activity)
                Reporter.fireV2(REvent.nav_click("Proxy"))
                WebViewFragment.start(activity, url = "https://cloud.example/share")
            }
            Tab.CREATE -> {
                binding.tabLayout.currentTab = MainActivity.getCurrentIndex(activity)
                Reporter.fireV2(REvent.nav_click("Buy"))
                CvmActivity.start(activity)
            }
            // This switches page like HOME and MINE but reports no nav click.
            Tab.ADD_VALUE -> {
                binding.viewPager.setCurrentItem(position, false)
                binding.tabLayout.currentTab = position
                MainActivity.setCurrentIndex(activity, position)
            }
            Tab.MINE -> {
                Reporter.fireV2(REvent.nav_click("me"))
                binding.viewPager.setCurrentItem(position, false)
                binding.tabLayout.currentTab = position
                MainActivity.setCurrentIndex(activity, position)
            }
            else -> {}
        }

        // The selection is cleared for every tab, including PROXY and CREATE.
        MainActivity.getViewModel(activity).updateSelection(null)
    }

    override fun armdevice_b(position: Int) {
        val tabView = MainActivity.getBinding(activity).tabLayout.getTitleView(0)
        // createCvmSuccess is posted only for position 0 while that tab's title equals the create
        // title string.
        if (position == 0 && tabView.text.toString() == activity.resources.getString(R.string.create_tab_title)) {
            EventBus.getInstance().bus.post(Event("createCvmSuccess"))
        }
    }
}
