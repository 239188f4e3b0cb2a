/*
 * Sets up the sixteen layout: bind installs a four-column grid, shows the close button, stores the
 * SIXTEEN index and turns compact refresh on.
 */
package cn.galtator.cloudphone.home.strategy

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import cn.galtator.cloudphone.adapter.HomeCVMAdapter

import com.tencent.mmkv.MMKV
import com.galtator.R
import com.galtator.databinding.LayoutHomeFragmentBinding

class SixteenLayoutStrategy : HomeLayoutStrategy {
    override fun bind(mBinding: LayoutHomeFragmentBinding) {
        mBinding.apply {
            ivHomeViewing.contentDescription = root.context.getString(R.string.home_viewing_sixteen)
            ivHomeViewing.setImageResource(R.drawable.ic_home_viewing_sixteen)
            // Four spans, so sixteen items fill four rows of four.
            deviceList.layoutManager = GridLayoutManager(deviceList.context, 4)
            closeButton.isVisible = true
            MMKV.defaultMMKV().encode(
                "home_cvm_list_span_count",
                HomeCVMAdapter.SpanType.SIXTEEN.index
            )
            // Compact mode is on here, while the single and penetrate layouts set it off.
            refreshLayout.setCompactMode(true)
        }
    }
}
