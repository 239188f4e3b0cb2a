/*
 * Sets up the home screen for the single-slot view. It sets the label text and icon, shows the
 * summary, saves the SINGLE index in MMKV and turns pull-to-refresh off.
 */
package cn.galtator.cloudphone.home.strategy

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import com.tencent.mmkv.MMKV
import com.galtator.R
import com.galtator.databinding.LayoutHomeFragmentBinding

class SingleSpanStrategy () : HomeLayoutStrategy {

    override fun bind(mBinding: LayoutHomeFragmentBinding) {
        with(mBinding) {
            ivHomeViewing.setText(R.string.home_viewing_single)
            ivHomeViewing.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_viewing_single, 0, R.drawable.ic_viewing_end, 0)
            // A horizontal linear list rather than a grid, so the items sit in one row and scroll
            // sideways instead of wrapping into columns.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            summaryText.visibility = View.VISIBLE
            MMKV.defaultMMKV().encode("home_cvm_list_span_count", HomeCVMAdapter.ViewSlotType.SINGLE.index)

            //单列时关闭下拉刷新
            mBinding. refreshLayout.setEnableRefresh(false)
        }

    }

}
