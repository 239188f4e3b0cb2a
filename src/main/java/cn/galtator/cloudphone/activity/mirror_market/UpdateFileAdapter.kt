/*
 * Lists strings followed by one trailing add row; the extra slot counted in getItemCount and the
 * position == items.size check in getItemViewType together keep that row last. Tapping the add row
 * appends a fixed placeholder string to the caller's mutable list and announces the insert so the
 * new item appears above it.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtator.R

class UpdateFileAdapter(val items: MutableList<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_ADD = 1
    }

    override fun getItemViewType(position: Int): Int {
        // With three items, positions 0 to 2 are TYPE_ITEM and position 3 is TYPE_ADD.
        return if (position == items.size) TYPE_ADD else TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ADD) {
            val view = layoutInflater.inflate(R.layout.item_update_file_add, parent, false)
            AddViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.item_update_file, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.bind(items[position])
        } else if (holder is AddViewHolder) {
            holder.itemView.setOnClickListener {
                items.add("新Item")
                // The new item lands at items.size - 1, the slot the add row held, so the add row
                // moves down by one.
                notifyItemInserted(items.size - 1)
            }
        }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(text: String) {
        }
    }

    class AddViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
