/*
 * Shows brand names in a RecyclerView and tints the row the user tapped. A tap records that name
 * as the selection, rebinds every row so rows equal to it are tinted, then reports the name
 * through onItemSelected.
 */
package cn.galtator.cloudphone.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtator.R

class BrandSelectAdapter(
    private val list: MutableList<String>
) : RecyclerView.Adapter<BrandSelectAdapter.VH>() {

    /**
     * Selection is kept by value, so duplicate names are tinted together and the empty default
     * matches only an empty name.
     */
    private var selected: String = ""
    var onItemSelected: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.J2, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = list[position]
        val isSelected = item == selected
        holder.title.text = item
        holder.container.setBackgroundColor(
            if (isSelected) Color.parseColor("#E8F3FF") else Color.TRANSPARENT
        )
        holder.itemView.setOnClickListener {
            selected = item
            notifyDataSetChanged()
            onItemSelected?.invoke(item)
        }
    }

    override fun getItemCount(): Int = list.size

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val container = view.findViewById<View>(R.id.La)
        val title: TextView = view.findViewById(R.id.bu)
    }

    /**
     * Refills the constructor's list in place; the selection is kept and still tints a matching
     * name.
     */
    fun updateData(dataList: List<String>) {
        list.clear()
        list.addAll(dataList)
        notifyDataSetChanged()
    }
}
