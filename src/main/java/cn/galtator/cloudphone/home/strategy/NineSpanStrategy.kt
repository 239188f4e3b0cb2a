/*
 * Sets up the home screen for the nine-slot view. It sets the label text and grid icon, lays the
 * device list out as a three-column grid, shows the summary, saves the NINE index in MMKV and
 * enables pull-to-refresh.
 */
package cn.galtator.cloudphone.home.strategy

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import com.tencent.mmkv.MMKV
import com.galtator.R
import com.galtator.databinding.LayoutHomeFragmentBinding

class NineSpanStrategy () : HomeLayoutStrategy {

    override fun bind(mBinding: LayoutHomeFragmentBinding) {
        with(mBinding) {
            ivHomeViewing.setText(R.string.home_viewing_nine)
            ivHomeViewing.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_viewing_grid, 0, R.drawable.ic_viewing_end, 0)
            // The grid icon is shared with SixteenSpanStrategy, so only the string and the column
            // count tell these two modes apart.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
            summaryText.visibility = View.VISIBLE
            //保存当前模式
            MMKV.defaultMMKV().encode("home_cvm_list_span_count", HomeCVMAdapter.ViewSlotType.NINE.index)
            mBinding. refreshLayout.setEnableRefresh(true)
        }

    }

}
