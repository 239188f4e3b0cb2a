/*
 * Shows four auto-renew order lists, one fragment per tab, in a ViewPager2 whose pages change only
 * through the tab strip. initView first builds the fragments into a list, then sets the adapter
 * and attaches the TabLayoutMediator, which titles each tab by its position. The adapter's count,
 * the fragment list and the title array all use the same four positions in the same order, so
 * adding or moving a tab means changing all three together.
 */
package cn.galtator.cloudphone.activity.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galtator.R
import com.galtator.databinding.ActivityAutoRenewBinding
import com.britenia.baseview.FullScreenCompatActivity

/**
 * 自动续费
 */
class AutoRenewActivity : FullScreenCompatActivity<ActivityAutoRenewBinding>() {

    private var cloudDeviceOrderFragment: AutoRenewCloudDeviceOrderFragment? = null
    private var staticIpOrderFragment: AutoRenewStaticIpOrderFragment? = null
    private var dynamicIpOrderFragment: AutoRenewDynamicIpOrderFragment? = null
    private var cloudSpaceOrderFragment: AutoRenewCloudSpaceOrderFragment? = null

    private val fragments = mutableListOf<Fragment>()

    companion object {
        // Opens the screen with a plain explicit intent, passing no extras.
        fun start(context: Context) {
            val intent = Intent(context, AutoRenewActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAutoRenewBinding {
        return ActivityAutoRenewBinding.inflate(inflater)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun setupViewPager() {
        val adapter = TransactionViewPagerAdapter(this)
        binding.viewPager.adapter = adapter
        // Swiping is turned off, so pages change only when a tab is selected.
        binding.viewPager.isUserInputEnabled = false

        // attach() needs the adapter set just above; it makes one tab per adapter item and calls
        // configureTab for each.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The position indexes this array directly: 0 cloud device, 1 static IP, 2 dynamic IP, 3
        // cloud space, the same order as createFragments; a position of 4 or more would throw.
        val tabTitles = arrayOf(
            resources.getString(R.string.auto_renew_tab_cloud_device),
            resources.getString(R.string.auto_renew_tab_static_ip),
            resources.getString(R.string.auto_renew_tab_dynamic_ip),
            resources.getString(R.string.auto_renew_tab_cloud_space)
        )
        tab.text = tabTitles[position]
    }

    /**
     * Each fragment is kept both in its own field and in the list, in page order; running this
     * twice would append four more and leave eight in the list.
     */
    private fun createFragments() {
        cloudDeviceOrderFragment = AutoRenewCloudDeviceOrderFragment()
        fragments.add(cloudDeviceOrderFragment!!)
        staticIpOrderFragment = AutoRenewStaticIpOrderFragment()
        fragments.add(staticIpOrderFragment!!)
        dynamicIpOrderFragment = AutoRenewDynamicIpOrderFragment()
        fragments.add(dynamicIpOrderFragment!!)
        cloudSpaceOrderFragment = AutoRenewCloudSpaceOrderFragment()
        fragments.add(cloudSpaceOrderFragment!!)
    }

    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        // 设置返回按钮点击事件
        binding.titleLayout.iconImage.setOnClickListener { onCloseClick(it) }
        binding.titleLayout.titleText.text = getString(R.string.auto_renew_title)
        
        // Must run before setupViewPager, because the adapter's createFragment reads from this
        // list.
        createFragments()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        setupViewPager()
    }

    inner class TransactionViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        /**
         * Fixed at 4, which must equal the size of the fragments list and of the tab title array.
         */
        override fun getItemCount(): Int = 4
        /**
         * Hands back the instance already held in the list rather than building a new one on each
         * call.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
