/*
 * Shows proxy countries in a popup so one can be picked. The init block sets the layout and a
 * transparent background. onViewCreated then binds the RecyclerView and loads dataList into a new
 * adapter. When a row is tapped, the popup records its position, dismisses itself and reports the
 * position and item to the registered listener. getSelectedItem later reads that position back
 * from the adapter.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.vo.ProxyCountryResponse
import com.galtator.R
import com.galtator.databinding.BasePopCountryListBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.armdevice_j

class CountryListPop(context: Context?, private val dataList: List<ProxyCountryResponse>) :
    BasePopupWindow(context) {

    private var itemClickListener: ItemClickListener? = null
    private var adapter: CountryListAdapter? = null

    /**
     * -1 means no row has been tapped, so getSelectedItem returns null.
     */
    private var selectedIndex: Int = -1

    fun getSelectedItem(): ProxyCountryResponse? {
        // Before onViewCreated the adapter is still null, so this also yields null.
        return if (selectedIndex < 0) null else adapter?.getItem(selectedIndex)
    }

    fun setItemClickListener(itemCLickListener: ItemClickListener) {
        itemClickListener = itemCLickListener
    }

    override fun onViewCreated(contentView: View) {
        val binding = BasePopCountryListBinding.bind(contentView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = CountryListAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setList(dataList)
        itemClick()
    }

    private fun itemClick() {
        adapter?.setOnItemClickListener { _, _, position ->
            val currentAdapter = adapter ?: return@setOnItemClickListener
            val item = currentAdapter.data[position]
            selectedIndex = position
            // The popup is dismissed before the listener is called, so getSelectedItem already
            // returns the tapped item when onItemClick runs.
            dismiss()
            itemClickListener?.onItemClick(position, item)
        }
    }

    override fun onCreateShowAnimator(): Animator =
        AnimationHelper.asAnimator().armdevice_f(armdevice_j.armdevice_ac).toShow()


    override fun onCreateDismissAnimator(): Animator =
        AnimationHelper.asAnimator().armdevice_f(armdevice_j.armdevice_y).toShow()


    init {
        setContentView(R.layout.V)
        setBackground(ColorDrawable(Color.TRANSPARENT))
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, item: ProxyCountryResponse)
    }
}
