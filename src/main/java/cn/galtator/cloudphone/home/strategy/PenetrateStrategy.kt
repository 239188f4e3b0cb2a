/*
 * Switches the home screen into penetrate mode. The list becomes a horizontal
 * NoScrollLinearLayoutManager and pull-to-refresh is turned off. The summary, group title and
 * viewing label are hidden, and the penetrate title, cancel button and bottom bar are shown. It
 * saves the PENETRATE index in MMKV, then posts a bus event to hide the bottom tabs.
 */
package cn.galtator.cloudphone.home.strategy

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import com.tencent.mmkv.MMKV
import com.galtator.R
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.utils.gone
import com.galtator.utils.visible
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.foundation.message.eventbus.EventMessage

class PenetrateStrategy() : HomeLayoutStrategy {
    /**
     * Set on every bind and kept afterwards, so this object holds on to that binding's views until
     * the next bind.
     */
    var lastBinding:LayoutHomeFragmentBinding? = null

    override fun bind(mBinding: LayoutHomeFragmentBinding) {
        lastBinding = mBinding
        mBinding.apply {
            ivHomeViewing.setText(R.string.home_viewing_penetrate)
            ivHomeViewing.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_viewing_penetrate, 0, R.drawable.ic_viewing_end, 0)
            //穿透模式需要无滑动
            recyclerView.layoutManager = NoScrollLinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            summaryText.visibility = View.GONE
            //保存当前模式
            MMKV.defaultMMKV().encode("home_cvm_list_span_count", HomeCVMAdapter.ViewSlotType.PENETRATE.index)
            //穿透时关闭下拉刷新
            refreshLayout.setEnableRefresh(false)

            clPenetrateTitle.visible()
            tvHomeGroupTitle.gone()
            ivHomeViewing.gone()
            btnPenetrateCancel.visible()
            clPenetrateBottom.visible()
        }

        // Posted only after the views are set up; the false extra is the show flag for the tabs.
        MessageBus.getInstance().bus().post(EventMessage().apply {
            action = "toggle_home_bottom_tab_visibility"
            putExtra("toggle_home_bottom_show_tab_extra", false)
        })
    }


}
