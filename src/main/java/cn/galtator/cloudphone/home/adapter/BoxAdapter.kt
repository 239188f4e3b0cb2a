/*
 * Binds BoxRecord rows that show board details, an online-status badge and a selection checkbox,
 * and starts the info, goods or create-case screens from row buttons. Checked records are
 * collected in the public selectedRecords list. That list is shared by all rows and survives
 * scrolling, so each rebind restores the checkbox from it. Every check change reports the whole
 * list to the optional SelectionListener set through setSelectionListener.
 */
package cn.galtator.cloudphone.home.adapter

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.box.BoxCreateCaseActivity
import cn.galtator.cloudphone.box.BoxGoodsActivity
import cn.galtator.cloudphone.box.BoxInfoActivity
import cn.galtator.cloudphone.service.vo.BoxRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class BoxAdapter : BaseQuickAdapter<BoxRecord, BaseViewHolder>(R.layout.q) {

    private var selectionListener: SelectionListener? = null
    /**
     * Membership relies on BoxRecord equality through contains and remove; the listener receives
     * this same list object, so it reflects later changes.
     */
    val selectedRecords: MutableList<BoxRecord> = mutableListOf()

    interface SelectionListener {
        fun onSelectionChanged(selected: List<BoxRecord>)
    }

    fun setSelectionListener(listener: SelectionListener) {
        selectionListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: BoxRecord) {
        holder.setText(R.id.ow, item.boardName)
        holder.setText(R.id.mw, "No: ${item.boardNo}")
        holder.setText(R.id.LB, item.boxIp.toString())
        holder.setText(R.id.aI, item.boxSpecInfo.toString())
        // Shown as padCodeNum over padBuyNum, e.g. 3 and 5 give "3/5".
        holder.setText(R.id.CB, "${item.padCodeNum}/${item.padBuyNum}")
        holder.setText(R.id.LG, item.remark ?: "-")

        val statusView = holder.getView<AppCompatTextView>(R.id.fI)
        // Only onlineStatus 0 gets the first badge style and default label; any other value gets
        // the second. In both cases a non-empty deviceStatusText overrides the default label.
        if (item.onlineStatus == 0) {
            statusView.text = if (item.deviceStatusText.isNullOrEmpty()) {
                context.getString(R.string.tl)
            } else {
                item.deviceStatusText
            }
            statusView.setBackgroundResource(R.drawable.sa)
        } else {
            statusView.text = if (item.deviceStatusText.isNullOrEmpty()) {
                context.getString(R.string.ml)
            } else {
                item.deviceStatusText
            }
            statusView.setBackgroundResource(R.drawable.oa)
        }

        val checkBox = holder.getView<CheckBox>(R.id.y1)
        // Detach the listener of a recycled row before restoring the checked state
        checkBox.setOnCheckedChangeListener(null)
        // The checked state comes from selectedRecords, not from the view, so the box matches the
        // selection after the holder is reused for another record.
        checkBox.isChecked = selectedRecords.contains(item)
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Guards against duplicate entries if the same record is checked again.
                if (!selectedRecords.contains(item)) {
                    selectedRecords.add(item)
                }
            } else {
                selectedRecords.remove(item)
            }
            // Called on both check and uncheck, with the full current selection.
            selectionListener?.onSelectionChanged(selectedRecords)
        }

        holder.getView<View>(R.id.J).setOnClickListener {
            BoxInfoActivity.start(context, item.boardNo)
        }

        holder.getView<View>(R.id.x).setOnClickListener {
            BoxGoodsActivity.start(context, item.boardNo)
        }

        holder.getView<View>(R.id.F).setOnClickListener {
            // The create-case screen takes a list of board numbers, so a single row passes a
            // one-element list.
            BoxCreateCaseActivity.start(context, arrayListOf(item.boardNo))
        }
    }
}
