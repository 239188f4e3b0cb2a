/*
 * Hosts the static, dynamic and mobile purchase pages in a ViewPager2, and only the three radio
 * buttons switch between them. The starting tab comes from saved state if there is any, and
 * otherwise from the select_index argument. selectPage moves the pager, restyles the buttons, sets
 * the tip text and records the tab in selectedTab, which onSaveInstanceState then persists.
 */
package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.isGone
import cn.galtator.cloudphone.adapter.ViewPager2Adapter
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.databinding.FragmentBuyAllIpBinding
import com.britenia.baseview.BaseCompatFragment

class BuyAllProxyFragment : BaseCompatFragment<FragmentBuyAllIpBinding>() {

    /**
     * Current tab index from 0 to 2. selectPage writes it and onSaveInstanceState saves it.
     */
    private var selectedTab: Int = TAB_STATIC

    companion object {

        const val STATE_SELECTED_TAB = "proxy.selectedTab"

        /**
         * Takes a select-index value, not a tab index, and onViewCreated translates it. For
         * example, newInstance(4) opens tab 2, while newInstance(2) falls through to the static
         * tab.
         */
        fun newInstance(selectIndex: Int = 0): BuyAllProxyFragment {
            return BuyAllProxyFragment().apply {
                arguments = Bundle().apply {
                    putInt(SELECT_INDEX_KEY, selectIndex)
                }
            }
        }

        const val SELECT_INDEX_DYNAMIC = 1
        const val SELECT_INDEX_MOBILE = 4

        const val SELECT_INDEX_KEY = "select_index"

        const val TAB_STATIC = 0
        const val TAB_DYNAMIC = 1
        const val TAB_MOBILE = 2
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentBuyAllIpBinding {
        return FragmentBuyAllIpBinding.inflate(inflater, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_SELECTED_TAB, selectedTab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt on a present bundle never yields null, so the arguments are read only on first
        // creation. After recreation the saved tab wins.
        selectedTab = savedInstanceState?.getInt(STATE_SELECTED_TAB)
            ?: when (arguments?.getInt(SELECT_INDEX_KEY)) {
                SELECT_INDEX_DYNAMIC -> TAB_DYNAMIC
                SELECT_INDEX_MOBILE -> TAB_MOBILE
                else -> TAB_STATIC
            }

        // The order must match the TAB_ constants and the radio-button list in selectPage, because
        // pages are addressed by index.
        val fragments: MutableList<BaseCompatFragment<*>> = ArrayList()
        fragments.add(BuyProxyFragment.newInstance())
        fragments.add(BuyDynamicIpFragment.newInstance())
        fragments.add(BuyMobileIpFragment.newInstance())
        mBinding.viewPager.adapter = ViewPager2Adapter(this, fragments)
        // Swiping is disabled, so the radio buttons are the only way to change pages.
        mBinding.viewPager.isUserInputEnabled = false
        // The pager does not restore its own position, so the final selectPage call restores it
        // from selectedTab.
        mBinding.viewPager.isSaveEnabled = false
        mBinding.staticIspIpRadioButton.clickWithTrigger {
            Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_click_static_ips_tab"))
            selectPage(TAB_STATIC)
        }
        mBinding.dynamicIpRadioButton.clickWithTrigger {
            Reporter.fireV2(REvent.vmos_static_ip("static_ip_click_dynamic_tab"))
            selectPage(TAB_DYNAMIC)
        }
        mBinding.mobileIpRadioButton.clickWithTrigger {
            Reporter.fireV2(REvent.vmos_static_ip("click_mobile_tab"))
            selectPage(TAB_MOBILE)
        }
        selectPage(selectedTab)
    }

    /**
     * There is no range check: page is used directly as the pager item and compared with each
     * button's list index.
     */
    fun selectPage(page: Int) {
        selectedTab = page
        mBinding.viewPager.setCurrentItem(page, false)
        val rbList: List<RadioButton> = listOf(
            mBinding.staticIspIpRadioButton,
            mBinding.dynamicIpRadioButton,
            mBinding.mobileIpRadioButton
        )
        rbList.forEachIndexed { index, radioButton ->
            radioButton.isChecked = index == page
            radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (index == page) R.drawable.ic_tab_checked else R.drawable.ic_tab_unchecked, 0, 0, 0
            )
            radioButton.setBackgroundResource(if (index == page) R.drawable.bg_tab_checked else R.drawable.bg_tab_unchecked)
        }
        // The tip is hidden on the static tab, but its text is still set to the static tip.
        mBinding.proxyTips.isGone = page == 0
        mBinding.proxyTips.setText(
            when (page) {
                1 -> R.string.dynamic_ip_tips
                2 -> R.string.mobile_ip_tips
                else -> R.string.static_ip_tips
            }
        )
    }
}
