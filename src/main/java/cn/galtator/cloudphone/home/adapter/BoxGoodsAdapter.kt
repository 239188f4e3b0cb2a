/*
 * A RecyclerView adapter shows BoxGoodsItem rows with one selection held by an AdapterSelection
 * helper. setData replaces the list, moves the selection to the first item flagged
 * defaultSelection (or -1 when none) and redraws every row. Each bind asks the helper whether its
 * position is selected and picks the matching icon and background. A row click goes through
 * selectItem, which ignores the already selected row and otherwise hands the position to the
 * helper with a block that forwards the item to onItemSelected. getSelectedItem maps the helper's
 * current position back to an item, or null.
 */
package cn.galtator.cloudphone.home.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.adapter.AdapterSelection
import cn.galtator.cloudphone.service.vo.BoxGoodsItem
import com.galtator.R
import com.galtator.databinding.ItemBoxGoodBinding
import com.galtator.utils.ViewUtils

/**
 * onItemSelected is only reached through selectItem, and never for a click on the row that is
 * already selected.
 */
class BoxGoodsAdapter(
    private val onItemSelected: (BoxGoodsItem) -> Unit,
) : RecyclerView.Adapter<BoxGoodsAdapter.ViewHolder>() {

    inner class ViewHolder(
        private val binding: ItemBoxGoodBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BoxGoodsItem, position: Int) {
            val ctx = binding.root.context

            // Good name
            binding.tagText.text = item.goodName

            // Price
            binding.stockText.text = "US$%.2f".format(item.goodPrice / 100.0)

            // Old price (strikethrough)
            if (item.oldPrice > 0) {
                ViewUtils.show(binding.tvOldPrice)
                // Prices are held in hundredths, so an oldPrice of 2599 shows as US$25.99; the
                // strikethrough flag is OR-ed onto the paint's existing flags so others stay set.
                binding.tvOldPrice.paint.flags = binding.tvOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvOldPrice.text = "US$%.2f".format(item.oldPrice / 100.0)
            } else {
                ViewUtils.hide(binding.tvOldPrice)
            }

            // Recommendation label
            if (!item.recommendContent.isNullOrBlank()) {
                ViewUtils.show(binding.llIcon)
                binding.statusText.text = item.recommendContent
            } else {
                ViewUtils.hide(binding.llIcon)
            }

            // Selection state
            val isSelected = selectionHelper.isPosition(position)
            // The helper is the only source of selection state, so a redraw after setPosition or
            // updatePosition picks up the new highlight here.
            if (isSelected) {
                binding.subtitleText.setImageResource(R.drawable.icon_selected)
                binding.groupContainer.setBackgroundResource(R.drawable.bg_selected)
            } else {
                binding.subtitleText.setImageResource(R.drawable.icon_unselected)
                binding.groupContainer.setBackgroundResource(R.drawable.bg_unselected)
            }
        }
    }

    /**
     * Owned by the adapter and replaced only through setData, so positions seen by the helper
     * always index into this list.
     */
    private val items: MutableList<BoxGoodsItem> = mutableListOf()

    // Single selection, nothing selected at first (-1)
    private val selectionHelper by lazy { AdapterSelection(-1, this) }

    /**
     * The bounds check turns -1 (no selection) or a stale position into null instead of throwing.
     */
    fun getItemOrNull(position: Int): BoxGoodsItem? =
        if (position >= 0 && position < items.size) items[position] else null

    fun getSelectedItem(): BoxGoodsItem? = getItemOrNull(selectionHelper.currentPosition())

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBoxGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
        // The click selects the position this row had when it was bound.
        holder.itemView.setOnClickListener { selectItem(position) }
    }

    override fun getItemCount(): Int = items.size

    fun setData(data: List<BoxGoodsItem>) {
        items.clear()
        items.addAll(data)
        // indexOfFirst gives -1 when no item has defaultSelection; when several do, the first one
        // wins.
        val defaultIndex = items.indexOfFirst { it.defaultSelection }
        // The default is selected before the refresh, so the first bind already shows it. Without
        // a defaultSelection item, the selection is cleared (-1).
        selectionHelper.setPosition(defaultIndex)
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        // Re-clicking the selected row returns early, so onItemSelected is not called twice for
        // the same row.
        if (selectionHelper.isPosition(position)) return
        selectionHelper.updatePosition(position) {
            getItemOrNull(position)?.let(onItemSelected)
        }
    }
}
