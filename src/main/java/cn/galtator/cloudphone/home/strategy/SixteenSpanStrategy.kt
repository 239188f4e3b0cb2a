/*
 * Sets up the home screen for the sixteen-slot view. It sets the label text and the grid icon
 * shared with NineSpanStrategy, lays the list out as a four-column grid, shows the summary, saves
 * the SIXTEEN index in MMKV and enables pull-to-refresh.
 */
package cn.galtator.cloudphone.home.strategy

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import com.tencent.mmkv.MMKV
import com.galtator.R
import com.galtator.databinding.LayoutHomeFragmentBinding

class SixteenSpanStrategy () : HomeLayoutStrategy {

    override fun bind(mBinding: LayoutHomeFragmentBinding) {
        with(mBinding) {
            ivHomeViewing.setText(R.string.home_viewing_sixteen)
            ivHomeViewing.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_viewing_grid, 0, R.drawable.ic_viewing_end, 0)
            // Four columns, one more than the nine-slot grid; the rest of bind matches the other
            // grid strategies.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
            summaryText.visibility = View.VISIBLE
            MMKV.defaultMMKV().encode("home_cvm_list_span_count", HomeCVMAdapter.ViewSlotType.SIXTEEN.index)
            mBinding.refreshLayout.setEnableRefresh(true)
        }

    }

}
