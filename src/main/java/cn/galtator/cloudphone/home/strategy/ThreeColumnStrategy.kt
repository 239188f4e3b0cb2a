/*
 * Switches the home device list to a three-column grid, sets the smaller settings description and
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
 * 三列布局策略
 */
class ThreeColumnStrategy : HomeLayoutStrategy {
    override fun applyLayout(mBinding: LayoutHomeFragmentBinding) {
        // 设置按钮
        mBinding.settingsButton.apply {
            contentDescription = mBinding.root.context.getString(R.string.settings_button_desc_small)
            setImageResource(R.drawable.ic_settings)
        }
        mBinding.deviceList.apply {
            layoutManager = GridLayoutManager(context, 3)
        }
        mBinding.closeButton.isVisible = true
        // Stores NINE's index under the same key TwoColumnStrategy writes, before the refresh
        // below, so the last strategy applied decides the stored value.
        MMKV.defaultMMKV().encode("home_cvm_list_span_count", HomeCVMAdapter.SpanCount.NINE.index)
        mBinding.refreshLayout.refresh(true)
    }
}
