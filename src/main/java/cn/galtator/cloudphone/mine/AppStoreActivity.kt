/*
 * Shows an app store screen with two tabs, a personal market and an official market, each backed
 * by its own single-page ViewPager2. The back view, the search view and both tab labels get blocks
 * through armdevice_ad. The tab blocks call selectTab, which restyles both labels and shows one
 * pager while hiding the other. The search block checks which pager is visible to pick a search
 * activity, so the pager visibility set by selectTab is the state that both the tabs and search
 * depend on.
 */
package cn.galtator.cloudphone.mine

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.appmarket.ui.search.MyAppMarketSearchActivity
import com.galtator.appmarket.ui.search.SearchActivity
import com.galtator.databinding.ActivityAppstoreBinding
import com.galtator.utils.ViewPagerUtils
import com.britenia.baseview.FullScreenCompatActivity

class AppStoreActivity : FullScreenCompatActivity<ActivityAppstoreBinding>() {

    companion object {
        const val TAG = "AppStoreActivity"
        const val TAB_OFFICIAL = 1 // 官方应用市场
        const val TAB_MY = 0 // 个人应用市场
    }

    override fun isFullScreen(): Boolean = true
    override fun inflateBinding(inflater: LayoutInflater): ActivityAppstoreBinding {
        return ActivityAppstoreBinding.inflate(inflater)
    }
    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)

        // 标题
        binding.titleLayout.titleText.text = resources.getString(R.string.app_store)
        //返回键
        val iconBackIcon = binding.titleLayout.iconImage
        iconBackIcon.armdevice_ad {
            finish()
        }

        // 搜索页面
        val tvSearch = binding.headerText
        tvSearch.armdevice_ad {
            // pager1 holds the official market, so while it is visible the official SearchActivity
            // opens; otherwise the personal market is showing and MyAppMarketSearchActivity opens.
            if (binding.pager1.isVisible) {
                SearchActivity.start(this)
            } else {
                MyAppMarketSearchActivity.start(this)
            }
        }

        // 官方应用市场
        val tvOfficialAppMarket = binding.textView1
        tvOfficialAppMarket.armdevice_ad {
            selectTab(TAB_OFFICIAL)
        }

        // 个人应用市场
        val tvMyAppMarket = binding.textView2
        tvMyAppMarket.armdevice_ad {
            selectTab(TAB_MY)
        }

        // 初始化选中个人市场
        selectTab(TAB_MY)

        // Exactly one page, built from the first AppCategory entry; the position argument is
        // ignored.
        binding.pager1.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1
            override fun createFragment(position: Int) =
                SubFragment.newInstance(AppCategory.entries[0])
        }

        binding.pager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1
            override fun createFragment(position: Int) = MySubFragment.newInstance()
        }
    }

    /**
     * Any value other than TAB_OFFICIAL, not only TAB_MY, takes the personal branch. Both labels
     * and both pagers are set on every call, so the result does not depend on which tab was shown
     * before.
     */
    fun selectTab(selectId: Int) {
        if (selectId == TAB_OFFICIAL) {
            binding.textView1.setBackgroundResource(R.drawable.bg_tab_selected)
            binding.textView1.setTextColor(getColor(R.color.tab_text_selected))
            binding.textView2.setBackgroundResource(R.drawable.bg_tab_unselected)
            binding.textView2.setTextColor(getColor(R.color.tab_text_unselected))
            ViewPagerUtils.setVisible(binding.pager2, false)
            ViewPagerUtils.setVisible(binding.pager1, true)
        } else {
            binding.textView2.setBackgroundResource(R.drawable.bg_tab_selected)
            binding.textView2.setTextColor(getColor(R.color.tab_text_selected))
            binding.textView1.setBackgroundResource(R.drawable.bg_tab_unselected)
            binding.textView1.setTextColor(getColor(R.color.tab_text_unselected))
            ViewPagerUtils.setVisible(binding.pager2, true)
            ViewPagerUtils.setVisible(binding.pager1, false)
        }
    }
}
