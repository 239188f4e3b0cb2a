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
        /**
         * Tab ids passed to selectTab. Any value other than TAB_OFFICIAL selects the personal
         * market.
         */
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
        binding.header.titleText.text = resources.getString(R.string.app_store)
        //返回键
        val iconBackIcon = binding.header.iconBackIcon
        iconBackIcon.armdevice_ad {
            finish()
        }

        // 搜索页面
        val tvSearch = binding.tvSearch
        tvSearch.armdevice_ad {
            // The official pager is visible only while TAB_OFFICIAL is selected, so its visibility
            // decides which search screen opens.
            if (binding.viewpager.isVisible) {
                SearchActivity.start(this)
            } else {
                MyAppMarketSearchActivity.start(this)
            }
        }

        // 官方应用市场
        val tvOfficialAppMarket = binding.tvOfficialAppMarket
        tvOfficialAppMarket.armdevice_ad {
            selectTab(TAB_OFFICIAL)
        }

        // 个人应用市场
        val tvMyAppMarket = binding.tvMyAppMarket
        tvMyAppMarket.armdevice_ad {
            selectTab(TAB_MY)
        }

        // 初始化选中个人市场
        selectTab(TAB_MY)

        // Single page. The position is ignored and the first AppCategory entry is always shown.
        binding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1
            override fun createFragment(position: Int) =
                SubFragment.newInstance(AppCategory.entries[0])
        }

        binding.viewpagerMine.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1
            override fun createFragment(position: Int) = MySubFragment.newInstance()
        }
    }

    /**
     * Keeps exactly one of the two pagers visible and styles the matching tab as selected.
     */
    fun selectTab(selectId: Int) {
        if (selectId == TAB_OFFICIAL) {
            binding.tvOfficialAppMarket.setBackgroundResource(R.drawable.bg_tab_selected)
            binding.tvOfficialAppMarket.setTextColor(getColor(R.color.tab_text_selected))
            binding.tvMyAppMarket.setBackgroundResource(R.drawable.bg_tab_unselected)
            binding.tvMyAppMarket.setTextColor(getColor(R.color.tab_text_unselected))
            ViewPagerUtils.setVisible(binding.viewpagerMine, false)
            ViewPagerUtils.setVisible(binding.viewpager, true)
        } else {
            binding.tvMyAppMarket.setBackgroundResource(R.drawable.bg_tab_selected)
            binding.tvMyAppMarket.setTextColor(getColor(R.color.tab_text_selected))
            binding.tvOfficialAppMarket.setBackgroundResource(R.drawable.bg_tab_unselected)
            binding.tvOfficialAppMarket.setTextColor(getColor(R.color.tab_text_unselected))
            ViewPagerUtils.setVisible(binding.viewpagerMine, true)
            ViewPagerUtils.setVisible(binding.viewpager, false)
        }
    }
}
