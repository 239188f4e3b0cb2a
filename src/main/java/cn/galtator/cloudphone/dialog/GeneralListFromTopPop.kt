/*
 * Shows a popup window with a selectable list of GeneralListItemDto entries on its own layout,
 * with a different animator for each of its two animator hooks. Construction applies the layout
 * and a transparent background, while the RecyclerView, adapter and tap handling are set up in
 * armdeviceUtil_c. Until then adapter is null and selectByType has no effect. Taps call
 * armdevice_h and then pass the position and item to the ItemClickListener given through
 * setItemClickListener.
 */
package cn.galtator.cloudphone.dialog

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.dialog.adapter.GeneralListAdapter
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.galtator.R
import com.galtator.databinding.BasePopGeneralListBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.armdevice_j

class GeneralListFromTopPop(context: Context?, val dataList: MutableList<GeneralListItemDto<Int>>) :
    BasePopupWindow(context) {

    private var itemClickListener: ItemClickListener? = null

    private var adapter: GeneralListAdapter<Int>? = null

    init {
        q(R.layout.pop_general_list_from_top)
        setBackground(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Runs once the content view exists; only from here on does adapter hold a value, filled from
     * the constructor's dataList.
     */
    override fun armdeviceUtil_c(contentView: View) {
        val binding = BasePopGeneralListBinding.bind(contentView)
        binding.recyclerView.layoutManager = LinearLayoutManager(armdevice_m())
        adapter = GeneralListAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setList(dataList)
        bindItemClickListener()
    }

    private fun bindItemClickListener() {
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Returns before armdevice_h if the adapter is missing, so the listener is never
                // called for a tap without an item.
                if (this@GeneralListFromTopPop.adapter == null) return
                val item = this@GeneralListFromTopPop.adapter!!.data[position] as GeneralListItemDto<Int>
                armdevice_h()
                itemClickListener?.onItemClick(position, item)
            }
        })
    }

    fun setItemClickListener(itemCLickListener: ItemClickListener) {
        this.itemClickListener = itemCLickListener
    }

    /**
     * Two passes leave the flags only on the given type: all are cleared, then every match is set.
     * For example, with types 3, 5 and type 5, only the second is selected. One
     * notifyDataSetChanged then redraws all rows.
     */
    fun selectByType(type: Int) {
        adapter?.data?.forEach { it.isSelect = false }
        adapter?.data?.forEach { if (it.type == type) it.isSelect = true }
        adapter?.notifyDataSetChanged()
    }

    override fun armdeviceInfo_b(): Animator {
        return AnimationHelper.armdevice_c()
            .armdevice_f(armdevice_j.armdevice_ae)
            .toShow()
    }

    /**
     * Differs from armdeviceInfo_b only in passing armdevice_j.armdevice_aa instead of
     * armdevice_j.armdevice_ae.
     */
    override fun armdeviceInfo_f(): Animator {
        return AnimationHelper.armdevice_c()
            .armdevice_f(armdevice_j.armdevice_aa)
            .toShow()
    }

    /**
     * Declared as a fun interface so a Kotlin lambda can be passed to setItemClickListener.
     */
    fun interface ItemClickListener {
        fun onItemClick(position: Int, item: GeneralListItemDto<Int>)
    }
}
