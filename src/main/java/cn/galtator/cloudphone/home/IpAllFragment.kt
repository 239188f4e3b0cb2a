/*
 * Shows three child pages in a ViewPager2 and switches them from a separate tab strip, keeping one
 * selected index in step between the two. The starting index comes from saved state or from the
 * arguments set by newInstance, is clamped to the three pages, and is saved again with the
 * fragment's state. The tab listener is the only way to change pages, since swiping is turned off.
 */
package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.adapter.ViewPager2Adapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galtator.R
import com.galtator.TabEntity
import com.galtator.databinding.FragmentAllIpBinding
import com.britenia.baseview.BaseCompatFragment

class IpAllFragment : BaseCompatFragment<FragmentAllIpBinding>() {

    companion object {
        const val TAG = "IpAllFragment"
        const val SELECT_INDEX_KEY = "select_index"

        /**
         * Stores the requested tab in the arguments so it is still there when the framework
         * re-creates the fragment; an out-of-range value such as 5 is later clamped to 2.
         */
        fun newInstance(selectedIndex: Int = 0): IpAllFragment {
            val fragment = IpAllFragment()
            val args = Bundle()
            args.putInt(SELECT_INDEX_KEY, selectedIndex)
            fragment.arguments = args
            return fragment
        }
    }

    private var pagerAdapter: ViewPager2Adapter? = null
    private var selectedIndex: Int = 0
    private val tabEntities: ArrayList<CustomTabEntity> = ArrayList()
    private var titles = arrayOf<String>()
    private val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * The lists are cleared first because this runs on every view creation while the fields
     * persist, so returning from the back stack would otherwise add three more tabs and pages.
     * Titles and fragments must stay in the same order, since tab i selects page i.
     */
    private fun setupViewPager() {
        titles = arrayOf(
            resources.getString(R.string.vw),
            resources.getString(R.string.xa),
            resources.getString(R.string.vj)
        )

        // 添加三个 Fragment
        fragments.clear()
        fragments.add(IpFragment.newInstance())
        fragments.add(DynamicIpFragment.newInstance())
        fragments.add(MoveIpFragment.newInstance())

        tabEntities.clear()
        for (title in titles) {
            tabEntities.add(TabEntity(title))
        }

        pagerAdapter = ViewPager2Adapter(this, fragments)
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.isUserInputEnabled = false
        // ViewPager2 will not restore its own position; the current page comes from selectedIndex
        // instead.
        mBinding.viewPager.isSaveEnabled = false

        // 初始化 TabLayout
        mBinding.tabLayout.setTabData(tabEntities)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                selectedIndex = position
                mBinding.tabLayout.currentTab = position
                mBinding.viewPager.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {
                // 重复点击当前 tab 的情况
            }

        })

        // 设置当前选中的 tab
        mBinding.tabLayout.currentTab = selectedIndex
        mBinding.viewPager.setCurrentItem(selectedIndex, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECT_INDEX_KEY, selectedIndex)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If a saved bundle exists, getInt returns 0 for a missing key, so the arguments are read
        // only when there is no saved state.
        val index = savedInstanceState?.getInt(SELECT_INDEX_KEY)
            ?: arguments?.getInt(SELECT_INDEX_KEY)
            ?: 0
        selectedIndex = index.coerceIn(0, 2)
        setupViewPager()
    }


    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAllIpBinding {
        return FragmentAllIpBinding.inflate(inflater, container, false)
    }
}
