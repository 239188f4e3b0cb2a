/*
 * Shows a popup window listing GeneralListItemDto entries in a RecyclerView and reports taps to a
 * listener. The constructor only applies the layout and a transparent background. The list view,
 * adapter and click wiring are created later in armdeviceUtil_c from the content view, so adapter
 * stays null until then and selectByType and updateData do nothing before it. A tap first calls
 * armdevice_h and then forwards the position and item to the registered ItemClickListener.
 */
package cn.galtator.cloudphone.dialog

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.dialog.adapter.GeneralCloudFileListAdapter
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.galtator.R
import com.galtator.databinding.BasePopGeneralListBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper

class GeneralCloudFileListFromTopPop(context: Context?, val dataList: MutableList<GeneralListItemDto<Int>>) :
    BasePopupWindow(context) {

    private var itemClickListener: ItemClickListener? = null

    private var adapter: GeneralCloudFileListAdapter<Int>? = null

    init {
        q(R.layout.pop_general_cloud_file_list_from_top)
        setBackground(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Loads the constructor's dataList into a new adapter each time it runs, then attaches the
     * item handler to that same adapter.
     */
    override fun armdeviceUtil_c(contentView: View) {
        val binding = BasePopGeneralListBinding.bind(contentView)
        binding.recyclerView.layoutManager = LinearLayoutManager(armdevice_m())
        adapter = GeneralCloudFileListAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setList(dataList)
        bindItemClickListener()
    }

    private fun bindItemClickListener() {
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (this@GeneralCloudFileListFromTopPop.adapter == null) return
                // The entry comes from the adapter's current data, so after updateData a position
                // indexes into the newer list.
                val item = this@GeneralCloudFileListFromTopPop.adapter!!.data[position] as GeneralListItemDto<Int>
                armdevice_h()
                itemClickListener?.onItemClick(position, item)
            }
        })
    }

    fun setItemClickListener(itemCLickListener: ItemClickListener) {
        this.itemClickListener = itemCLickListener
    }

    /**
     * Clears every flag first, then marks each item whose type matches. No match leaves nothing
     * selected, and duplicate types are all marked. For example, with types 1, 2, 2 and type 2,
     * the last two are selected.
     */
    fun selectByType(type: Int) {
        adapter?.data?.forEach { it.isSelect = false }
        adapter?.data?.forEach { if (it.type == type) it.isSelect = true }
        adapter?.notifyDataSetChanged()
    }

    fun updateData(dataList: List<GeneralListItemDto<Int>>) {
        adapter?.setList(dataList)
    }

    override fun armdeviceInfo_b(): Animator {
        return AnimationHelper.armdevice_c().toShow()
    }

    /**
     * Builds the same animator as armdeviceInfo_b.
     */
    override fun armdeviceInfo_f(): Animator {
        return AnimationHelper.armdevice_c().toShow()
    }

    fun interface ItemClickListener {
        fun onItemClick(position: Int, item: GeneralListItemDto<Int>)
    }
}
