/*
 * Turns a list of text/id items into a centred 128dp options menu under an anchor view. The chosen
 * index is mapped back to the same item and handed to the listener registered through
 * setOnItemClickListener.
 */
package cn.galtator.cloudphone.dialog

import android.view.View

class TextBtnListPop(private val dataList: MutableList<TextBtnVO>) {

    private var itemClickListener: OnItemClickListener? = null

    data class TextBtnVO(val text: String?, val id: Int)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    fun showMenu(anchorView: View) {
        // A null text becomes an empty label. Options keep dataList's order, so a position indexes
        // both lists.
        val options = dataList.map { ServiceMenuOption(it.text.orEmpty()) }
        anchorView.showServiceOptions(
            options = options,
            width = 128,
            centerText = true,
            onSelect = { position -> itemClickListener?.onItemClick(position, dataList[position]) },
        )
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: TextBtnVO?)
    }
}
