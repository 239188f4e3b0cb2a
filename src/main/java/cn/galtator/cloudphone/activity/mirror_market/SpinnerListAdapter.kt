/*
 * Shows strings as rows of a custom dropdown list and passes the tapped string to onItemClick.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtator.R

/**
 * Spinner 自定义下拉列表适配器
 */
class SpinnerListAdapter(
    private val items: MutableList<String>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<SpinnerListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.TB)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.F6, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position]
        // The string is looked up by the bound position when tapped, so it is whatever the list
        // holds at that index then.
        holder.itemView.setOnClickListener {
            onItemClick(items[position])
        }
    }

    override fun getItemCount(): Int = items.size

    fun updateData(datas: List<String>) {
        // Clears and refills the list given to the constructor, so the caller's list changes too;
        // notifyDataSetChanged then rebinds every row.
        items.clear()
        items.addAll(datas)
        notifyDataSetChanged()
    }
}
