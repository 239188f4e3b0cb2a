/*
 * Switches the home screen into the penetrate layout. bind keeps the binding, swaps the viewing
 * icon and its description, and installs a horizontal list layout. It also records the PENETRATE
 * index in MMKV, resets the penetrate title, cancel and bottom views, and posts an event bus
 * message.
 */
package cn.galtator.cloudphone.home.strategy

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.galtator.cloudphone.adapter.HomeCVMAdapter

import com.tencent.mmkv.MMKV
import com.galtator.R
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.utils.gone
import com.galtator.utils.visible
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.EventMessage

class PenetrateLayoutStrategy : HomeLayoutStrategy {
    /**
     * Holds the last binding passed to bind; nothing here clears it, so it outlives the bind call.
     */
    @JvmField
    var binding: LayoutHomeFragmentBinding? = null

    override fun bind(mBinding: LayoutHomeFragmentBinding) {
        binding = mBinding
        mBinding.apply {
            ivHomeViewing.contentDescription = root.context.getString(R.string.home_viewing_penetrate)
            ivHomeViewing.setImageResource(R.drawable.ic_home_viewing_penetrate)
            deviceList.layoutManager = NoScrollLinearLayoutManager(deviceList.context, RecyclerView.HORIZONTAL, false)
            closeButton.isVisible = false
            // Every strategy writes this same key, so whichever strategy bound last decides the
            // stored index.
            MMKV.defaultMMKV().encode(
                "home_cvm_list_span_count",
                HomeCVMAdapter.SpanType.PENETRATE.index
            )
            refreshLayout.setCompactMode(false)
            clPenetrateTitle.gone()
            tvHomeGroupTitle.visible()
            ivHomeViewing.visible()
            btnPenetrateCancel.gone()
            clPenetrateBottom.gone()
            // 通知首页隐藏底部标签栏
            val message = EventMessage().apply {
                setAction("toggle_home_bottom_tab_visibility")
                // Receivers match on this action and read the false value under this extra key.
                putExtra("toggle_home_bottom_show_tab_extra", false)
            }
            EventBusManager.getInstance().bus.post(message)
        }
    }
}
