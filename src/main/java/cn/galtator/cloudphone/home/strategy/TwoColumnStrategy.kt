/*
 * Switches the home device list to a two-column grid, sets the regular settings description and
 * shows the close button. It then stores the span choice in MMKV and triggers a refresh.
 */
package cn.galtator.cloudphone.home.strategy

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import com.tencent.mmkv.MMKV
import com.galtator.R
import com.galtator.databinding.LayoutHomeFragmentBinding

/**
 * 两列布局策略
 */
class TwoColumnStrategy : HomeLayoutStrategy {
    override fun applyLayout(mBinding: LayoutHomeFragmentBinding) {
        // 设置按钮
        mBinding.settingsButton.apply {
            contentDescription = mBinding.root.context.getString(R.string.settings_button_desc)
            setImageResource(R.drawable.ic_settings)
        }
        mBinding.deviceList.apply {
            layoutManager = GridLayoutManager(context, 2)
        }
        mBinding.closeButton.isVisible = true
        // Stores FOUR's index under the key ThreeColumnStrategy also writes, before the refresh
        // below, so the last strategy applied decides the stored value.
        MMKV.defaultMMKV().encode("home_cvm_list_span_count", HomeCVMAdapter.SpanCount.FOUR.index)
        mBinding.refreshLayout.refresh(true)
    }
}
