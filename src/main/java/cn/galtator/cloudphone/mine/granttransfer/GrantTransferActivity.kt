/*
 * Hosts a device grant page and a device transfer page in a ViewPager2 under a FlycoTabLayout tab
 * strip. Callers open it through start with an index that picks both the first page and the
 * toolbar title. The tab list sets the page count. Selecting a tab moves the pager, and the
 * pager's page callback writes back to the tab strip, so the two stay in step. Swiping is turned
 * off, so the page changes only through the tabs or through code.
 */
package cn.galtator.cloudphone.mine.granttransfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.mine.granttransfer.grant.DeviceGrantFragment
import cn.galtator.cloudphone.mine.granttransfer.transfer.DeviceTransferFragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galtator.R
import com.galtator.TabEntity
import com.galtator.databinding.ActivityGrantTransferBinding
import com.britenia.baseview.BaseCompatActivity

class GrantTransferActivity : BaseCompatActivity<ActivityGrantTransferBinding>() {
    /**
     * Page to open first, read from the "index" extra: 0 picks the grant page and title, and any
     * other value picks the transfer title.
     */
    private var startIndex: Int = 0

    override fun inflateBinding(inflater: LayoutInflater): ActivityGrantTransferBinding {
        return ActivityGrantTransferBinding.inflate(layoutInflater)
    }

    override fun needTitleBar(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setBackClickListener {
            finish()
        }

        // A missing extra falls back to 0, so the grant page is the default.
        startIndex = intent.getIntExtra("index", 0)

        if (startIndex == 0)
            binding.toolbar.setTitle(resources.getString(R.string.device_grant_title))
        else
            binding.toolbar.setTitle(resources.getString(R.string.device_transfer_title))

        val tabs = arrayListOf<CustomTabEntity>(
            TabEntity(
                MainActivity.Page.HOME,
                resources.getString(R.string.device_grant_tab),
                0,
                0
            ),
            TabEntity(
                MainActivity.Page.HOME,
                resources.getString(R.string.device_transfer_tab),
                0,
                0
            ),
        )
        // Position 0 builds the grant fragment and every other position builds the transfer
        // fragment, so with two tabs position 1 is transfer.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                when (position) {
                    0 -> return DeviceGrantFragment.newInstance()
                    else -> return DeviceTransferFragment.newInstance()
                }
            }

            // Page count follows the tab list, so adding a tab also needs a matching branch in
            // createFragment.
            override fun getItemCount(): Int {
                return tabs.size
            }
        }
        binding.tabLayout.setTabData(tabs)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.viewPager.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) {
                //重新选择
            }
        })
        // With only two pages, a limit of 2 keeps both fragments around, so switching tabs does
        // not rebuild a page.
        binding.viewPager.offscreenPageLimit = 2
        // Swiping is off, so the tab listener above and the start index below are the only ways
        // the page changes.
        binding.viewPager.isUserInputEnabled = false
        // Keeps the tab strip in step with the page whenever the page changes in code.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabLayout.currentTab = position
            }
        })
        // Both the pager and the tab strip are set to the start index, so start(context, 1) opens
        // the transfer page with its tab highlighted.
        binding.viewPager.setCurrentItem(startIndex)
        binding.tabLayout.currentTab = startIndex
    }

    companion object {
        @JvmStatic
        fun start(context: Context, index: Int) {
            val intent = Intent(context, GrantTransferActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }


}
