/*
 * A transparent popup listing proxy regions for a caller-given `type`. `onViewCreated` binds the
 * list, creates the adapter with that `type`, fills it with `dataList` and only then attaches the
 * click handler. A tap records the position, dismisses, and forwards the item with `type` to the
 * `ItemClickListener`. `getSelectedItem` later reads back the last tapped row.
 */
package cn.galtator.cloudphone.dialog

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.dialog.adapter.IpRegionListAdapter
import cn.galtator.cloudphone.service.vo.GetProxyRegionResponse
import com.galtator.R
import com.galtator.databinding.BasePopGeneralListBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper

class IpRegionListPop(
    context: Context?,
    private val dataList: List<GetProxyRegionResponse>,
    private val type: Int
) :
    BasePopupWindow(context) {

    private var adapter: IpRegionListAdapter? = null
    /**
     * -1 means nothing has been tapped yet; `getItemOrNull` turns it into null.
     */
    private var selectedPosition = -1

    init {
        setContentView(R.layout.X)
        setBackground(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(contentView: View) {
        val binding = BasePopGeneralListBinding.bind(contentView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        IpRegionListAdapter(type).also {
            adapter = it
            binding.recyclerView.adapter = adapter
        }
        adapter?.setList(dataList)
        initListeners()
    }

    /**
     * Must run after the adapter is assigned; earlier, the safe call would attach nothing.
     */
    private fun initListeners() {
        adapter?.setOnItemClickListener { _, _, position ->
            adapter ?: return@setOnItemClickListener
            val bean = adapter!!.data[position]
            // Recorded before `dismiss()`, so `getSelectedItem` already returns this row once the
            // popup starts closing.
            selectedPosition = position
            dismiss()
            // With no listener set, a tap only records the selection and closes.
            itemClickListener?.onItemClick(position, bean, type)
        }
    }

    fun getSelectedItem(): GetProxyRegionResponse? {
        return adapter?.getItemOrNull(selectedPosition)
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, item: GetProxyRegionResponse, type: Int)
    }

    private var itemClickListener: ItemClickListener? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setItemClickListener(itemCLickListener: ItemClickListener) {
        itemClickListener = itemCLickListener
    }

    override fun onCreateShowAnimator(): Animator {
        return AnimationHelper.asAnimator()
            .armdevice_f(razerdp.util.animation.armdevice_j.armdevice_ac)
            .toShow()
    }

    override fun onCreateDismissAnimator(): Animator {
        return AnimationHelper.asAnimator()
            .armdevice_f(razerdp.util.animation.armdevice_j.armdevice_y)
            .toShow()
    }
}
