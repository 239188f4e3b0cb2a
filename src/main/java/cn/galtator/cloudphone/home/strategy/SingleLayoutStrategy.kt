/*
 * Sets up the single layout: bind shows the close button, turns compact refresh off and stores the
 * SINGLE index under the key shared with the other strategies.
 */
package cn.galtator.cloudphone.home.strategy

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.galtator.cloudphone.adapter.HomeCVMAdapter

import com.tencent.mmkv.MMKV
import com.galtator.R
import com.galtator.databinding.LayoutHomeFragmentBinding

class SingleLayoutStrategy : HomeLayoutStrategy {
    override fun bind(mBinding: LayoutHomeFragmentBinding) {
        mBinding.apply {
            ivHomeViewing.contentDescription = root.context.getString(R.string.home_viewing_single)
            ivHomeViewing.setImageResource(R.drawable.ic_home_viewing_single)
            // A plain horizontal LinearLayoutManager, unlike the penetrate layout, which installs
            // NoScrollLinearLayoutManager here.
            deviceList.layoutManager = LinearLayoutManager(deviceList.context, RecyclerView.HORIZONTAL, false)
            closeButton.isVisible = true
            MMKV.defaultMMKV().encode(
                "home_cvm_list_span_count",
                HomeCVMAdapter.SpanType.SINGLE.index
            )
            refreshLayout.setCompactMode(false)
        }
    }
}
