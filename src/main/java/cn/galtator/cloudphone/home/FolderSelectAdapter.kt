/*
 * Lists folders for the user to pick one, keeping a single selection by directory id. Each bind
 * highlights the row whose id matches the stored selection. A tap records that row's id, redraws
 * the whole list and passes the folder to onItemSelected.
 */
package cn.galtator.cloudphone.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import com.galtator.R

class FolderSelectAdapter(
    private val list: List<CloudFileFolderEntity>
) : RecyclerView.Adapter<FolderSelectAdapter.VH>() {

    private var selectedDirectoryId: Long? = null
    var onItemSelected: ((CloudFileFolderEntity) -> Unit)? = null

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = list[position]
        holder.nameView.text = item.directoryName
        // Nothing is highlighted until the first tap. Because ids are compared as Long, two
        // folders with the same id would both show as selected.
        val selected = selectedDirectoryId != null && item.directoryId.toLong() == selectedDirectoryId
        holder.container.setBackgroundColor(if (selected) Color.parseColor("#E8F3FF") else Color.TRANSPARENT)
        holder.itemView.setOnClickListener {
            // A full notifyDataSetChanged is needed so the row that was highlighted before also
            // rebinds and loses its colour.
            selectedDirectoryId = item.directoryId.toLong()
            notifyDataSetChanged()
            onItemSelected?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.u4, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int = list.size

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val container = view.findViewById<View>(R.id.La)
        val nameView: TextView = view.findViewById(R.id.vu)
    }
}
