/*
 * Shows a list of GeneralListItemDto entries in one of two ways: as a RecyclerView popup, or
 * through show() as radio buttons in a dialog built by showDialog. The popup uses a grid with
 * GeneralListV1Adapter when num is above 1, and a vertical list with GeneralListAdapter otherwise.
 * Both paths close their window first and then pass the tapped index and item to the single
 * registered ItemClickListener. The adapter only exists after onViewCreated, so setSelectedType
 * and click handling have no effect before the content view is built.
 */
package cn.galtator.cloudphone.dialog

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.galtator.cloudphone.create.cvm.showDialog
import cn.galtator.cloudphone.dialog.adapter.GeneralListAdapter
import cn.galtator.cloudphone.dialog.adapter.GeneralListV1Adapter
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.databinding.BasePopGeneralListBinding

import kotlin.math.roundToInt

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.armdevice_d
import razerdp.util.animation.armdevice_j

class GeneralListPop<T>(
    context: Context?,
    private val dataList: List<GeneralListItemDto<T>>,
    val num: Int = 1
) :
    BasePopupWindow(context) {

    /**
     * Holds only one listener; calling setItemClickListener again replaces the previous one.
     */
    private var itemClickListener: ItemClickListener<T>? = null

    init {
        setContentView(R.layout.base_pop_general_list)
        setBackground(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Stays null until onViewCreated runs, which is why every use goes through a safe call.
     */
    private var adapter: BaseQuickAdapter<GeneralListItemDto<T>, BaseViewHolder>? = null

    fun setItemClickListener(itemCLickListener: ItemClickListener<T>) {
        itemClickListener = itemCLickListener
    }

    private fun initAdapterListener() {
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Reads the item from this popup's own adapter instead of the callback parameter,
                // and does nothing if that adapter is null.
                val item = (this@GeneralListPop.adapter ?: return).data[position]
                // The popup is dismissed before the listener runs, so the listener can open
                // another window without this one still showing.
                dismiss()
                itemClickListener?.onItemClick(position, item)
            }
        })
    }

    /**
     * Clears every flag and then sets it on each item whose type equals the argument, so several
     * matching items all end up selected and no match leaves none selected.
     */
    fun setSelectedType(type: T) {
        adapter?.data?.forEach {
            it.isSelect = false
            if (it.type == type) {
                it.isSelect = true
            }
        }
        // A full refresh is needed because any row's flag may have changed.
        adapter?.notifyDataSetChanged()
    }

    fun show(owner: LifecycleOwner, title: Int) {
        // With no context the method returns and nothing is shown.
        val activity = context ?: return
        showDialog(activity, owner, title, R.string.confirm, true) { container, dialog ->
            addRadioButtons(activity, this, container, dialog)
        }
    }

    private fun addRadioButtons(
        context: Context,
        pop: GeneralListPop<T>,
        container: LinearLayout,
        dialog: AlertDialog
    ) {
        val layoutInflater = LayoutInflater.from(context)
        for ((index, item) in pop.dataList.withIndex()) {
            val radioButton = layoutInflater.inflate(
                R.layout.base_item_radio_buttons,
                container,
                false
            ) as RadioButton
            // Only rows after the first get a top gap, which is 16 dp converted to pixels; at
            // density 2.75 this is 16 × 2.75 = 44 px.
            if (index > 0) {
                val layoutParams = radioButton.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin =
                    (16 * radioButton.resources.displayMetrics.density).roundToInt()
                radioButton.layoutParams = layoutParams
            }
            radioButton.text = item.value
            // The starting check state comes from each item's isSelect flag.
            radioButton.isChecked = item.isSelect
            // Each listener captures its own loop index and item, so a tap reports the position of
            // that row.
            radioButton.setOnClickListener { onRadioClick(dialog, pop, index, item, it) }
            container.addView(radioButton)
        }
    }

    private fun onRadioClick(
        dialog: AlertDialog,
        pop: GeneralListPop<T>,
        index: Int,
        item: GeneralListItemDto<T>,
        v: View
    ) {
        // The dialog closes before the listener gets the choice, matching the order used by the
        // RecyclerView path.
        dialog.dismiss()
        pop.itemClickListener?.onItemClick(index, item)
    }

    override fun onCreateShowAnimator(): Animator {
        return armdevice_d
            .armdevice_c()
            .armdevice_f(armdevice_j.armdevice_ac)
            .toShow()
    }

    override fun onCreateDismissAnimator(): Animator {
        return armdevice_d
            .armdevice_c()
            .armdevice_f(armdevice_j.armdevice_y)
            .toShow()
    }

    override fun onViewCreated(contentView: View) {
        val mBinding: BasePopGeneralListBinding = BasePopGeneralListBinding.bind(contentView)
        // A num of 1, 0 or a negative value falls through to the single-column list; a num of 3
        // gives a three-column grid.
        if (num > 1) {
            mBinding.recyclerView.layoutManager = GridLayoutManager(context, num)
            adapter = GeneralListV1Adapter<T>()
        } else {
            mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = GeneralListAdapter<T>()
        }
        mBinding.recyclerView.adapter = adapter
        adapter?.setList(dataList)
        // Must run after the adapter is assigned, because the listener is attached to whichever
        // adapter was just created.
        initAdapterListener()
    }

    interface ItemClickListener<T> {
        /**
         * nextCount receives the row position of the tapped item.
         */
        fun onItemClick(nextCount: Int, item: GeneralListItemDto<T>)
    }
}
