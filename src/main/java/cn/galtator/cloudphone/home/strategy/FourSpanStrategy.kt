/*
 * Sets up the home screen for the four-slot view when bind runs. It sets the label text and icons,
 * lays the device list out as a two-column grid, shows the summary, saves the FOUR index in MMKV
 * and enables pull-to-refresh.
 */
package cn.galtator.cloudphone.home.strategy

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import com.tencent.mmkv.MMKV
import com.galtator.R
import com.galtator.databinding.LayoutHomeFragmentBinding

class FourSpanStrategy () : HomeLayoutStrategy {

    override fun bind(mBinding: LayoutHomeFragmentBinding) {
        with(mBinding) {
            ivHomeViewing.setText(R.string.home_viewing_four)
            ivHomeViewing.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_viewing_four, 0, R.drawable.ic_viewing_end, 0)
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            summaryText.visibility = View.VISIBLE
            // Every strategy writes this same key, so each bind replaces the mode saved before it.
            MMKV.defaultMMKV().encode("home_cvm_list_span_count", HomeCVMAdapter.ViewSlotType.FOUR.index)
            mBinding. refreshLayout.setEnableRefresh(true)
        }

    }


}
