/*
 * Shows a list of text options in an animated dialog; callers chain addItem, confirm and
 * onItemClick on the returned instance before showing it. Each added text becomes one row in
 * ItemAdapter. Both an item tap and the confirm view close the dialog depending on the listener's
 * result. The confirm view's handler is attached only in onShow, so confirm can be set at any
 * point before the dialog appears.
 */
package cn.galtator.cloudphone.cloudspace

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.pro.view.BaseAnimationDialog

class ListOptionDialog(context: Context) : BaseAnimationDialog(context) {
    val itemAdapter = ItemAdapter()

    init {
        setContentLayout(R.layout.T0)
        findViewById<RecyclerView>(R.id.fk)?.adapter = itemAdapter
    }

    fun addItem(itemText: CharSequence): ListOptionDialog {
        itemAdapter.addData(itemText)
        return this
    }

    private var confirmCallback: ((ListOptionDialog) -> Boolean)? = null

    // Returning true from the listener keeps the dialog open.
    fun confirm(listener: (ListOptionDialog) -> Boolean): ListOptionDialog {
        confirmCallback = listener
        return this
    }

    // Returning true from the listener keeps the dialog open.
    fun onItemClick(listener: (ListOptionDialog, Int) -> Boolean): ListOptionDialog {
        // The adapter keeps one click listener, so calling onItemClick again replaces the previous
        // one.
        itemAdapter.setOnItemClickListener { _, _, position ->
            if (!listener(this, position)) {
                dismissDialog()
            }
        }
        return this
    }

    override fun onShow() {
        // With no confirm callback set, the safe call yields null, which is not true, so the
        // dialog closes.
        setOnClick(R.id.O0) { _ ->
            if (confirmCallback?.invoke(this@ListOptionDialog) != true) dismissDialog()
        }
        super.onShow()
    }

    class ItemAdapter : BaseQuickAdapter<CharSequence, BaseViewHolder>(R.layout.a5) {
        override fun convert(holder: BaseViewHolder, item: CharSequence) {
            holder.setText(R.id.lt, item)
        }
    }
}
